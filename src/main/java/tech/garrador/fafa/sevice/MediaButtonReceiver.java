/*
 * Turns hardware media-button broadcasts into playback commands: onReceive keeps only
 * ACTION_MEDIA_BUTTON intents carrying a key-down KeyEvent, maps the key code to a command string,
 * and passes it to PlayService.startCommand, but only while MusicHelper already holds a play
 * service.
 */
package tech.garrador.fafa.sevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import tech.garrador.fafa.util.MusicHelper;

/**
 * @desc: 媒体按键监听
 * @packname: tech.garrador.fafa.sevice
 * @prject: FaFa
 */

public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }
        // Without a key event the broadcast carries no key code, so it is dropped.
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }

        // Only the key-down event triggers a command.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }

        int keycode = event.getKeyCode();
        // Play, pause and play/pause all send the same toggle command, so each of these keys
        // behaves as play/pause; unlisted keys do nothing.
        switch (keycode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (MusicHelper.get().getPlayService() != null) {
                    PlayService.startCommand(context, "TYPE_START_PAUSE");
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                if (MusicHelper.get().getPlayService() != null) {
                    PlayService.startCommand(context, "TYPE_NEXT");
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (MusicHelper.get().getPlayService() != null) {
                    PlayService.startCommand(context, "TYPE_PRE");
                }
                break;
            default:
                break;
        }

    }
}
