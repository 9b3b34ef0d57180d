package tech.garrador.fafa.sevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import tech.garrador.fafa.util.MusicHelper;

/**
 * 耳机拔出监听: pauses the audio when the headset is unplugged. PlayService registers it while it
 * plays.
 */
public class AudioEarPhoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            return;
        }
        PlayService playService = MusicHelper.get().getPlayService();
        if (playService != null && playService.isPlaying()) {
            playService.pause();
        }
    }
}
