/*
 * Keeps one live-room WebSocket connection for the app as a lazily created singleton. The public
 * creatWebSocket fetches the socket address through Retrofit, appends the access token when there
 * is one, and connects. On open the client either joins the room at once or joins a server queue,
 * polling it every 10 seconds until its position drops to zero or below. A failed lookup or failed
 * connection starts a 5-second timer that repeats the whole lookup-and-connect path until a
 * connection opens. Incoming JSON goes to one registered callback, and room id, password and entry
 * point are kept in fields so that retries reuse them.
 */
package tech.garrador.fafa.view.ff_live;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.framing.CloseFrame;

import retrofit2.Response;

import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.entity.ShareUrl;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;

public class FFLiveSocketManager {

    /**
     * Holds the current connection; it is replaced on each connect and cleared by closeWebSocket
     * or by that client's own close event.
     */
    private FFWebSocketClient webSocketClient;
    private FFCallBackInterface.CallbackObject callbackObject;
    /**
     * The reconnect timer and its task are active only between a failure and the next successful
     * open.
     */
    private Timer reTimer;
    private TimerTask reTimeTask;
    /**
     * The queue-position polling timer and its task are active while waiting in the queue.
     */
    private Timer queueTimer;
    private TimerTask queueTimeTask;

    private FFBaseActivity activity;
    /**
     * A value of 1 sends addToRoom straight after opening; any other value joins the queue first.
     */
    private int fromWhere;
    private int roomID;
    private String roomPassWord;

    private FFLiveSocketManager(){}

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static FFLiveSocketManager mInstance = null;

    public static FFLiveSocketManager getInstance() {
        if (mInstance == null) {
            synchronized (FFLiveSocketManager.class) {
                if (mInstance == null) {
                    mInstance = new FFLiveSocketManager();
                }
            }
        }
        return mInstance;
    }

    /// 该方法用于外部调用
    public void creatWebSocket(final FFBaseActivity activity,
                                final int fromWhere,
                               final int roomID,
                               final String roomPassWord) {
        this.activity = activity;
        this.fromWhere = fromWhere;
        this.roomID = roomID;
        this.roomPassWord = roomPassWord;

        // Looks up the socket address with share-url type 8. bindToLifecycle ends the request when
        // the activity's matching lifecycle event arrives.
        NetWorkManager.getRequestApi().getShareUrls(activity.getHeaders("fafa-app"), 8)
                .compose(activity.<Response<ShareUrl>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<ShareUrl>>applySchedulers())
                .subscribe(new Observer<Response<ShareUrl>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ShareUrl> response) {
                        if (response.isSuccessful()) {
                            ShareUrl shareUrl = response.body();
                            String accessToken = FFLoginManager.getInstance().getAccessToken();
                            // The token is added as a query parameter only when both the address
                            // and the token are non-empty; for example, address A with token T
                            // gives A?accessToken=T.
                            if (!FFCommonTools.strIsEmpty(shareUrl.getValue()) && !FFCommonTools.strIsEmpty(accessToken)) {
                                creatWebSocket(shareUrl.getValue() + "?accessToken=" + accessToken);
                            } else {
                                creatWebSocket(shareUrl.getValue());
                            }
                        } else {
                            // A non-2xx reply is routed into onError, so it also starts the retry
                            // timer.
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        startTimer();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * If a connection is already open, this only asks again for chat history and the user count.
     * Otherwise it runs the full connect path with the new room details.
     */
    public void creatWebSocketGetHistory(final FFBaseActivity activity,
                               final int fromWhere,
                               final int roomID,
                               final String roomPassWord) {
        this.activity = activity;
        this.fromWhere = fromWhere;
        this.roomID = roomID;
        this.roomPassWord = roomPassWord;

        if (webSocketClient != null && webSocketClient.isOpen()) {
            getChatList();
            getUserCount();
        } else {
            creatWebSocket(activity, fromWhere, roomID, roomPassWord );
        }
    }


    /**
     * Stops both timers and sends removeFromRoom, then closes the client 100 ms later. The Handler
     * uses the calling thread's Looper, so this must be called from a Looper thread.
     */
    public void closeWebSocket() {
        stopTimer();
        stopQueueTimer();
        removeFormRoom();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is cleared before close, so the client's onClose sees another object
                // and leaves the field alone. Later sends then throw and are only printed.
                FFWebSocketClient client = webSocketClient;
                webSocketClient = null;
                if (client != null) {
                    client.close(CloseFrame.NORMAL, "正常关闭");
                }
            }
        }, 100);
    }

    public void setCallbackObject(FFCallBackInterface.CallbackObject callbackObject) {
        this.callbackObject = callbackObject;
    }



    private void creatWebSocket(final String urlStr) {

        // The previous client is shut down before a new one is created, so the manager stops using
        // the old socket.
        FFWebSocketClient oldClient = webSocketClient;
        if (oldClient != null) {
            oldClient.close(CloseFrame.NORMAL, "正常关闭");
        }
        final FFWebSocketClient client = new FFWebSocketClient(URI.create(urlStr));
        // The new client is stored before connecting, so the identity check in onClose can tell it
        // apart from an older client that closes late.
        webSocketClient = client;
        client.setClientCallBack(new FFWebSocketClient.WebSocketClientCallBack() {
            @Override
            public void onOpen() {
                // A successful open ends the reconnect loop.
                stopTimer();

                if (fromWhere == 1) {
                    addToRoom();
                } else {
                    joinTheQueue();
                }

            }

            @Override
            public void onMessage(String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }

                dealSocketMessage(message);

            }

            @Override
            public void onClose() {
                // Clears the field only when this client is still current, so a late close from a
                // replaced client cannot wipe the newer connection.
                if (webSocketClient == client) {
                    webSocketClient = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Retries only when no open connection exists, so an error on a socket that is
                // still open does not restart the loop.
                if (webSocketClient == null || !webSocketClient.isOpen()) {

                    startTimer();
                }
            }
        });
        try {
            // connectBlocking holds whichever thread calls it, including the retry timer's thread,
            // until the handshake succeeds or fails.
            client.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启重连
     */
    private void startTimer(){

        try {
            // Cancels any earlier timer first, so repeated failures replace the loop instead of
            // stacking several loops.
            stopTimer();
            reTimeTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick repeats the address lookup as well as the connect, using the
                    // stored room details.
                    creatWebSocket(activity, fromWhere, roomID, roomPassWord);
                }
            };
            reTimer = new Timer();
            // The first retry comes 5 s after the failure, then one every 5 s until stopTimer
            // cancels it. Timer runs the task on its own background thread.
            reTimer.schedule(reTimeTask, 5000, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止重连
     */
    private void stopTimer(){
        if (reTimer != null){
            // A cancelled Timer cannot be scheduled again, so the field is dropped and startTimer
            // builds a new one.
            reTimer.cancel();
            reTimer = null;
        }
        if (reTimeTask != null){
            reTimeTask = null;
        }
    }


    /**
     * 排队查询
     */
    private void startQueueTimer(){

        try {
            stopQueueTimer();
            queueTimeTask = new TimerTask() {
                @Override
                public void run() {
                    checkTheQueue();
                }
            };
            queueTimer = new Timer();
            // Asks for the queue position every 10 s, starting after 10 s, until a reply with a
            // position of 0 or less stops it.
            queueTimer.schedule(queueTimeTask, 10000, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 停止排队查询
     */
    private void stopQueueTimer(){
        if (queueTimer != null){
            queueTimer.cancel();
            queueTimer = null;
        }
        if (queueTimeTask != null){
            queueTimeTask = null;
        }
    }

    private void dealSocketMessage(String message ) {
        // Every message is parsed as a JSON object. A non-empty errMsg is forwarded as it is, and
        // the action switch is skipped.
        JSONObject jsonObject = JSON.parseObject(message);

        if (!TextUtils.isEmpty(jsonObject.getString("errMsg"))){
            if (callbackObject != null) {
                callbackObject.onCallBack(jsonObject);
            }
        } else {
            String action = jsonObject.getString("action");
            // Every action, known or not, reaches the callback when one is set; only
            // userJoinedInRoom and queueIndex also send requests of their own.
            switch (action) {
                case "updateUserCount":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "getChatList":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "userJoinedInRoom":
                    if (jsonObject.getString("userId").equals("-1")) {
                        // userId 为 -1 时刷新消息历史和在线人数
                        getChatList();
                        getUserCount();
                        if (callbackObject != null) {
                            callbackObject.onCallBack(jsonObject);
                        }
                    } else {
                        if (callbackObject != null) {
                            callbackObject.onCallBack(jsonObject);
                        }
                    }
                    break;
                case "userLeftRoom":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "userKickedOut":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "userSentMessage":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "messageDeleted":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "userBlocked":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "userBanedToPost":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "timeForBack":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "timeForABreak":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "classIsOver":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "useGotMic":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "useFreedMic":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "classIsOn":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "productUpdated":
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                case "queueIndex":
                    // getIntValue gives 0 when the field is missing, so a reply without queueIndex
                    // also ends the wait and joins the room.
                    int queueIndex = jsonObject.getIntValue("queueIndex");
                    if (queueIndex <= 0) {
                        // Polling stops before addToRoom, so no further checkTheQueue requests
                        // follow the join.
                        stopQueueTimer();
                        addToRoom();
                    }
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
                default:
                    if (callbackObject != null) {
                        callbackObject.onCallBack(jsonObject);
                    }
                    break;
            }

        }




    }

    /**
     * 加入排队等待
     */
    private void joinTheQueue(){
        FFCommonTools.customLog("长连接开始排队等待");
        Map<String, Object> map = new HashMap<>();
        // Carries only the room id; the password and user id are sent later by addToRoom.
        map.put("action", "joinTheQueue");
        map.put("roomId", roomID);
        String msg = JSON.toJSONString(map);

        try {
            // With no client, or one that is not open, send throws and the exception is only
            // printed. In that case polling never starts and nothing reaches the server.
            webSocketClient.send(msg);
            startQueueTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查排队
     */
    private void checkTheQueue(){
        FFCommonTools.customLog("长连接检查排队位置");
        Map<String, Object> map = new HashMap<>();
        map.put("action", "checkTheQueue");
        map.put("roomId", roomID);
        String msg = JSON.toJSONString(map);
        try {
            webSocketClient.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入房间
     */
    private void addToRoom(){
        FFCommonTools.customLog("长连接用户加入聊天室");
        Map<String, Object> map = new HashMap<>();
        map.put("action", "addToRoom");
        map.put("roomId", roomID);
        // Sends the stored password together with the room id and the logged-in user id.
        map.put("roomPassword", roomPassWord);
        String userID = FFLoginManager.getInstance().getUserID();
        map.put("userId", userID);
        String msg = JSON.toJSONString(map);
        try {
            webSocketClient.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息历史
     */
    private void getChatList(){
        FFCommonTools.customLog("长连接获取消息历史");
        Map<String, Object> map = new HashMap<>();
        map.put("action", "getChatList");
        // Requests 20 history entries through contentNum.
        map.put("contentNum", 20);
        String msg = JSON.toJSONString(map);
        try {
            webSocketClient.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前在线用户个数
     * {
     *    "action": "getUserCount"
     * }
     */
    private void getUserCount(){
        FFCommonTools.customLog("获取在线用户数量");
        Map<String, Object> map = new HashMap<>();
        map.put("action", "getUserCount");
        String msg = JSON.toJSONString(map);
        try {
            webSocketClient.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送消息
     */
    private void sendMessage(String sendMessage ) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "sendMessage");
        map.put("message", sendMessage);
        String msg = JSON.toJSONString(map);

        try {
            webSocketClient.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出房间
     */
    private void removeFormRoom( ) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "removeFromRoom");
        String msg = JSON.toJSONString(map);
        try {
            webSocketClient.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The public way to send chat text: wraps the text as a sendMessage action under the key
     * message and sends it on the current connection.
     */
    public void sendSocketMessage(String sendMessage ) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "sendMessage");
        map.put("message", sendMessage);
        String msg = JSON.toJSONString(map);
        try {
            webSocketClient.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
