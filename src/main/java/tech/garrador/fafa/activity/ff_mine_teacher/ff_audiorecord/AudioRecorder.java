/*
 * Singleton recorder driven by status. createDefaultAudio opens the AudioRecord and moves to
 * READY. startRecord moves to START and starts a thread that copies microphone data into a .pcm
 * file. stopRecord moves to STOP, waits for that thread, writes the .wav with a header, deletes
 * the .pcm and releases the recorder back to NO_READY. Because stopping releases the AudioRecord,
 * createDefaultAudio must run again before each recording.
 */
package tech.garrador.fafa.activity.ff_mine_teacher.ff_audiorecord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音: records 16 kHz mono 16-bit PCM from the microphone into a file and, when stopped, turns it
 * into a WAV file (FileUtil.getWavFileAbsolutePath). One recording at a time.
 */
public class AudioRecorder {

    /**
     * Order of use: NO_READY, then READY, START, and STOP during stopping, then NO_READY again.
     */
    public enum Status {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_STOP
    }

    private static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static AudioRecorder instance;

    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    /**
     * Written by the calling thread and read in the recording thread's loop; volatile makes a
     * change seen there.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    private Thread recordThread;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public Status getStatus() {
        return status;
    }

    /** Prepares a recording that will be saved under fileName. */
    public void createDefaultAudio(String fileName) {
        // getMinBufferSize returns a negative error code for unsupported settings. The fallback
        // SAMPLE_RATE * 2 = 32000 bytes is one second of 16-bit mono sound.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE * 2;
        }
        audioRecord = new AudioRecord(AUDIO_INPUT, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    /** Starts recording; listener, when given, also receives every chunk read. */
    public void startRecord(final RecordStreamListener listener) {
        // Thrown when createDefaultAudio has not run, or when the recorder has been released.
        if (status == Status.STATUS_NO_READY || audioRecord == null) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        // status becomes START before the thread starts, so the loop condition holds on its first
        // check.
        audioRecord.startRecording();
        status = Status.STATUS_START;
        // An empty fileName gives "", so FileOutputStream throws FileNotFoundException, an
        // IOException. The thread catches it and ends without writing a file.
        final String pcmPath = FileUtil.getPcmFileAbsolutePath(fileName);
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeDataToFile(pcmPath, listener);
            }
        });
        recordThread.start();
    }

    private void writeDataToFile(String pcmPath, RecordStreamListener listener) {
        // Read buffer the same size as the AudioRecord buffer.
        byte[] audioData = new byte[bufferSize];
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pcmPath);
            // The loop ends when stopRecord or release changes status. A read of 0 bytes just
            // loops again, and a negative error code ends the loop.
            while (status == Status.STATUS_START) {
                int readSize = audioRecord.read(audioData, 0, bufferSize);
                if (readSize > 0) {
                    fos.write(audioData, 0, readSize);
                    if (listener != null) {
                        // The same array is filled again on the next read, so the listener must
                        // use or copy the bytes during the call.
                        listener.recordOfByte(audioData, 0, readSize);
                    }
                } else if (readSize < 0) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Stops recording and writes the WAV file; the recorder is then ready for a new recording. */
    public void stopRecord() {
        // Only a recording that has started gets past this check.
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_READY) {
            throw new IllegalStateException("录音尚未开始");
        }
        // status changes before stop() so the loop exits. The join waits until the PCM file is
        // closed before it is converted.
        status = Status.STATUS_STOP;
        audioRecord.stop();
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        String pcmPath = FileUtil.getPcmFileAbsolutePath(fileName);
        // The .pcm is deleted after conversion, and releaseRecord returns the recorder to
        // NO_READY.
        pcmToWav(pcmPath, FileUtil.getWavFileAbsolutePath(fileName));
        FileUtil.deleteFile(pcmPath);
        releaseRecord();
    }

    /** Frees the microphone. */
    public void release() {
        // Can be called in any state. From START it stops and releases without writing a WAV, so
        // the .pcm file stays on disk.
        if (status == Status.STATUS_START) {
            status = Status.STATUS_STOP;
            audioRecord.stop();
        }
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        releaseRecord();
    }

    private void releaseRecord() {
        // The null check lets releaseRecord run more than once without error.
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    private void pcmToWav(String pcmPath, String wavPath) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(pcmPath);
            out = new FileOutputStream(wavPath);
            // audioLength is the PCM byte count, which goes into the header's size fields.
            long audioLength = in.getChannel().size();
            // The header comes first, then the raw samples are copied unchanged.
            out.write(wavHeader(audioLength, SAMPLE_RATE, 1, 16));
            byte[] data = new byte[bufferSize];
            int n;
            while ((n = in.read(data)) != -1) {
                out.write(data, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The 44-byte header of a PCM WAV file holding audioLength bytes of samples. */
    private static byte[] wavHeader(long audioLength, int sampleRate, int channels, int bitsPerSample) {
        // Example: 16000 * 1 * 16 / 8 = 32000 bytes per second.
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        // 36 is the header's 44 bytes minus the 8 bytes of "RIFF" and this size field. Example: 10
        // s of audio gives audioLength 320000 and totalLength 320036.
        long totalLength = audioLength + 36;
        byte[] h = new byte[44];
        writeString(h, 0, "RIFF");
        writeInt(h, 4, totalLength);
        writeString(h, 8, "WAVE");
        writeString(h, 12, "fmt ");
        writeInt(h, 16, 16);
        // Format code 1 marks plain PCM, and the fmt chunk size of 16 written above is the size
        // for PCM.
        h[20] = 1;
        h[22] = (byte) channels;
        writeInt(h, 24, sampleRate);
        writeInt(h, 28, byteRate);
        // Block align: 1 * 16 / 8 = 2 bytes per sample frame.
        h[32] = (byte) (channels * bitsPerSample / 8);
        h[34] = (byte) bitsPerSample;
        writeString(h, 36, "data");
        // Only the low 32 bits are written, since writeInt keeps 4 bytes of the value.
        writeInt(h, 40, audioLength);
        return h;
    }

    private static void writeString(byte[] b, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            // Each char is cast to one byte; the tags passed here are plain ASCII.
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Little-endian, as WAV requires. Example: 32000 = 0x7D00 is written as 00 7D 00 00.
     */
    private static void writeInt(byte[] b, int offset, long value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
        b[offset + 2] = (byte) ((value >> 16) & 0xff);
        b[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
