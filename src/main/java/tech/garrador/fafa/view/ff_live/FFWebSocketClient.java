/*
 * Adapts the java_websocket client to a four-method callback, logging each connection event under
 * the tag JWebSocketClient. Each event is then forwarded when a callback is set. The client speaks
 * RFC 6455, and the library runs these handlers on its own connection thread, not the Android main
 * thread.
 */
package tech.garrador.fafa.view.ff_live;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class FFWebSocketClient extends WebSocketClient {

    private WebSocketClientCallBack clientCallBack;


    public void setClientCallBack(WebSocketClientCallBack clientCallBack) {
        this.clientCallBack = clientCallBack;
    }

    /**
     * Set the callback before connecting, since events that arrive while it is null are only
     * logged.
     */
    public interface WebSocketClientCallBack {
        void onOpen();
        void onMessage(String message);
        void onClose();
        void onFailure(Exception e);
    }


    public FFWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handShakeData) {
        Log.e("JWebSocketClient", "onOpen()");
        if (clientCallBack != null) {
            clientCallBack.onOpen();
        }
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
        if  (clientCallBack != null) {
            clientCallBack.onMessage(message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The close code, reason and remote flag are dropped; listeners learn only that the socket
        // closed.
        Log.e("JWebSocketClient", "onClose()");
        if  (clientCallBack != null) {
            clientCallBack.onClose();
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
        if  (clientCallBack != null) {
            clientCallBack.onFailure(ex);
        }
    }

}
