/*
 * Opens one OkHttp WebSocket through the shared client from NetWorkManager and relays its open,
 * text-message, close and failure events to a single callback. startRequest creates the socket at
 * most once per instance. The inner listener forwards those events, only logs the closing stage
 * and ignores binary frames.
 */
package tech.garrador.fafa.network;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.util.LogUtils;

/**
 * WebSocket封装
 */

public class WebSocketClient {

    public interface WebSocketClientCallBack {

        void onOpen(WebSocket webSocket);

        void onMessage(String text);

        void onClose();

        void onFailure(WebSocket webSocket, Throwable t, Response response);
    }

    private WebSocketClientCallBack clientCallBack;
    private WebSocket mWebSocket;

    public WebSocketClient(WebSocketClientCallBack clientCallBack) {
        this.clientCallBack = clientCallBack;
    }

    public synchronized void startRequest(String ip) {
        // mWebSocket is not cleared anywhere in this class, so any call after the first, even
        // after a close or failure, opens nothing; synchronized stops two threads from each
        // opening a socket.
        if (mWebSocket == null) {
            Request request = new Request.Builder().url(ip).build();
            EchoWebSocketListener listener = new EchoWebSocketListener();
            // Connecting is asynchronous: the returned socket exists at once, but events arrive
            // later on the listener below.
            this.mWebSocket = NetWorkManager.getmOkHttpClient().newWebSocket(request, listener);
        }
    }

    public class EchoWebSocketListener extends WebSocketListener {

        public EchoWebSocketListener() {

        }

        /**
         * OkHttp calls these listener methods off the main thread, so the callback must switch
         * threads before touching views.
         */
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            clientCallBack.onOpen(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (clientCallBack != null) {
                clientCallBack.onMessage(text);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {

        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Only logs; the callback hears nothing until onClosed.
            LogUtils.e(">>>>>>>>onClosing<<<<<<<");
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            LogUtils.e(">>>>>>>>onClosed<<<<<<<");
            // onClose is called only on a completed close. Failures go through onFailure instead.
            clientCallBack.onClose();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (clientCallBack != null) {
                clientCallBack.onFailure(webSocket, t, response);
            }
        }
    }
}
