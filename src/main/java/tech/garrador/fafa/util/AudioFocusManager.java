package tech.garrador.fafa.util;

import android.content.Context;
import android.media.AudioManager;

import tech.garrador.fafa.sevice.PlayService;

/**
 * Audio focus for the audio player: it pauses when another app takes the sound.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private final PlayService playService;
    private final AudioManager audioManager;

    public AudioFocusManager(PlayService playService) {
        this.playService = playService;
        this.audioManager = (AudioManager) playService.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        return audioManager != null && audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Any loss pauses; the user starts again (the service's isPlaying also counts a paused source,
     * so it cannot tell whether playback should resume on gain).
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            playService.pause();
        }
    }
}
