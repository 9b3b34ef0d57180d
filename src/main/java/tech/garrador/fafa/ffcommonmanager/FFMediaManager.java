/*
 * Plays the scan-success sound from the app assets through one shared MediaPlayer held by a
 * singleton, and offers a static helper that vibrates the device for 500 ms.
 */
package tech.garrador.fafa.ffcommonmanager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import tech.garrador.fafa.activity.FafaApplication;

public class FFMediaManager {
    private static volatile FFMediaManager mInstance;
    MediaPlayer player = null;

    private FFMediaManager() {

    }

    public static FFMediaManager getInstance() {
        if (mInstance == null) {
            synchronized (FFMediaManager.class) {
                if (mInstance == null) {
                    mInstance = new FFMediaManager();
                }
            }
        }
        return mInstance;
    }

    //播放扫码成功提示音
    public void playScanVoice() {
        // Each call stops and releases the previous player first, so rapid scans restart the sound
        // instead of overlapping and at most one player holds native resources.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        player = new MediaPlayer();

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });

        // Completion and error only stop the player; it is released on the next playScanVoice
        // call.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                player.stop();
            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                player.stop();
                return false;
            }
        });

        try {
            AssetManager assetManager = FafaApplication.getInstance().getResources().getAssets();
            AssetFileDescriptor descriptor = assetManager.openFd("scanSucess.mp3");

            player.reset();
            try {
                // The asset is read at its offset and length inside the app package; the
                // descriptor may be closed as soon as setDataSource returns.
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
            // prepare is synchronous, so start can follow at once; any failure, including a
            // missing asset, is printed and no sound plays.
            player.prepare();
            player.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void set_vibrator() {
        Vibrator vibrator = (Vibrator) FafaApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }
}
