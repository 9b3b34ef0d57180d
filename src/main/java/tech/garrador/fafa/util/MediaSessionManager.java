/*
 * Creates and activates a media session for PlayService and forwards the system's play, pause,
 * next, previous and stop commands to the service. It publishes the lesson's title, lecturer and
 * duration, and the playing or paused state with its position. The owner calls updateMetaData and
 * updatePlaybackState when the lesson or state changes, and release once at the end. After
 * release, every update returns without effect.
 */
package tech.garrador.fafa.util;

import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.sevice.PlayService;

/**
 * The audio player's media session: the system and headsets see the lesson and the play state,
 * and their play, pause, next, previous and stop reach PlayService.
 */
public class MediaSessionManager {

    /**
     * These commands are sent with each playback state, so the system and headsets offer them.
     */
    private static final long ACTIONS = PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE
            | PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT
            | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_STOP;

    private final PlayService playService;
    private MediaSession mediaSession;

    public MediaSessionManager(PlayService playService) {
        this.playService = playService;
        mediaSession = new MediaSession(playService, "FafaPlayService");
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                playService.start();
            }

            @Override
            public void onPause() {
                playService.pause();
            }

            @Override
            public void onSkipToNext() {
                playService.next();
            }

            @Override
            public void onSkipToPrevious() {
                playService.prev();
            }

            @Override
            public void onStop() {
                playService.stop();
            }
        });
        // An inactive session receives no media button or transport commands, so the session is
        // switched on here, once the callback is in place.
        mediaSession.setActive(true);
    }

    public void updatePlaybackState() {
        if (mediaSession == null) {
            return;
        }
        // Only playing or paused is ever reported. The position is read from the service at the
        // moment of the call, and speed 1 lets the system advance it at the normal rate.
        int state = playService.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(ACTIONS)
                .setState(state, playService.getCurrentPosition(), 1f)
                .build());
    }

    public void updateMetaData(Lesson lesson) {
        if (mediaSession == null) {
            return;
        }
        if (lesson == null) {
            // With no lesson, the metadata is cleared so the system stops showing the previous
            // lesson.
            mediaSession.setMetadata(null);
            return;
        }
        // The duration is read from the service when this is called, so it reflects whatever the
        // player reports at that moment.
        mediaSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, lesson.getTitle())
                .putString(MediaMetadata.METADATA_KEY_ARTIST, lesson.getLectureNickName())
                .putLong(MediaMetadata.METADATA_KEY_DURATION, playService.getDuration())
                .build());
    }

    public void release() {
        if (mediaSession != null) {
            // The callback is detached first so no command reaches the service during teardown.
            // Setting the field to null makes every later update a no-op.
            mediaSession.setCallback(null);
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
    }
}
