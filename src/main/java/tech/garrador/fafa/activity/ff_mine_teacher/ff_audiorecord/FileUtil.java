package tech.garrador.fafa.activity.ff_mine_teacher.ff_audiorecord;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the voice recordings live: raw PCM while recording, WAV once finished.
 */
public class FileUtil {

    private static final String AUDIO_DIR = "/FaFa/audioRecord/";

    private static String getAudioDir() {
        File dir = new File(Environment.getExternalStorageDirectory() + AUDIO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /** The raw recording of fileName, or "" without a name. */
    public static String getPcmFileAbsolutePath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return getAudioDir() + fileName + ".pcm";
    }

    /** The finished recording of fileName, or "" without a name. */
    public static String getWavFileAbsolutePath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return getAudioDir() + fileName + ".wav";
    }

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
