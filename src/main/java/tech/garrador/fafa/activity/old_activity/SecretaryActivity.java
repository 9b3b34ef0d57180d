/*
 * A paged chat screen. onCreate runs initView, initInstance, initData, setViewData and setListener
 * in that order, because initInstance needs the list view from initView and initData needs the
 * adapter from initInstance. getMessageDetailArray prepends each fetched page to messageArrayList
 * and advances pageNo, so every pull-down shows a further page above the earlier ones. Sending a
 * message posts the text. On success it clears the list, resets pageNo to 1 and reloads from the
 * first page. A broadcast receiver is registered in initData and unregistered in onDestroy.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.SecretaryMsgChatAdapter;
import tech.garrador.fafa.entity.Message;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class SecretaryActivity extends tech.garrador.fafa.base.BaseActivity {

    private EditText editText;
    private Button btnSend;
    private PullToRefreshListView mPullRefreshListView = null;
    private ArrayList<Message> messageArrayList;
    private SecretaryMsgChatAdapter secretaryMsgChatAdapter;
    /**
     * Next page to request. It is static, so it is shared by all instances of this activity. The
     * fetch callback increments it after each handled response, and postMessage and onDestroy set
     * it back to 1.
     */
    private static int pageNo = 1;
    /**
     * Set in onDestroy. Fetch callbacks check it so a response arriving after destruction does not
     * touch the list or adapter.
     */
    private boolean destroyed = false;
    /**
     * Sent as the "sepageSize" request parameter. It is kept as a String because request
     * parameters go into a String map.
     */
    private static String pageSize = "5";
    private ListView listview = null;
    private HttpAccessor httpAccessor;
    private Type listType;
    private Activity activity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretary);
        setCommonTitle(R.string.me_repair_records_message);
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    protected void setViewData() {

    }

    protected void initView() {
        editText = (EditText) findViewById(R.id.chat_content);
        btnSend = (Button) findViewById(R.id.chat_send);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.chat_listView);
        mPullRefreshListView.setShowIndicator(false);
        // The inner ListView that the adapter is attached to in initData.
        listview = mPullRefreshListView.getRefreshableView();
    }

    protected void initInstance() {
        activity = this;
        httpAccessor = new HttpAccessor(this);
        listType = new TypeToken<ArrayList<Message>>() {
        }.getType();
        // PULL_FROM_START enables refresh only by pulling down from the top of the list.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        messageArrayList = new ArrayList<Message>();
        secretaryMsgChatAdapter = new SecretaryMsgChatAdapter(messageArrayList, activity);
    }

    protected void initData() {
        // Requests the page numbered by pageNo. The result is applied later through the Handler
        // callback in getMessageDetailArray.
        getMessageDetailArray("https://api.service.example/chat/Chatters", pageNo);
        registerMessageReceiver();
        listview.setAdapter(secretaryMsgChatAdapter);


    }

    protected void setListener() {
        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Null or empty text shows a toast and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(activity, "请输入内容");
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The text is URL-encoded as UTF-8 by Utility before it is placed in the post
                    // body map.
                    map.put("content", Utility.urlEnodeUTF8(content));
                    postMessage("https://api.service.example/chat/Chatters", map);
                }
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses pageNo as the last handled response left it, which is one past the page
                // loaded before. The spinner is closed after a fixed second, whether or not the
                // request has finished.
                getMessageDetailArray("https://api.service.example/chat/Chatters", pageNo);
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing is loaded here; the spinner is simply closed after 10 ms.
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 10);
            }
        });

    }

    /**
     * 获取列表数据
     *
     * @param url
     * @param pageNo
     */
    public void getMessageDetailArray(String url, int pageNo) {
        // Example: with pageNo 3 the request carries sepage=3 and sepageSize=5.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sepage", String.valueOf(pageNo));
        map.put("sepageSize", pageSize);
        httpAccessor.excuteGetArrayRequest(url, map, new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // Only messages whose what is 2 are handled, and only while the activity is alive.
                // Anything else is ignored, so the list and pageNo stay unchanged.
                if (msg.what == 2 && !destroyed) {
                    Gson gson = new Gson();
                    JSONArray result = (JSONArray) msg.obj;
                    try {
                        // Each element is serialized back to a string and parsed by Gson into a
                        // Message. Inserting at index 0 reverses the page: for a page [a, b, c]
                        // the list becomes c, b, a followed by the earlier contents.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jsonobject = result.getJSONObject(i);
                            String string = String.valueOf(jsonobject);
                            Message message = gson.fromJson(string, Message.class);
                            messageArrayList.add(0, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Increments the shared static counter, not the pageNo parameter of this
                    // method.
                    SecretaryActivity.pageNo++;
                    secretaryMsgChatAdapter.setMessage(messageArrayList);
                    secretaryMsgChatAdapter.notifyDataSetChanged();
                }
            }
        }, 2);
    }

    public void postMessage(String url, HashMap<String, String> map) {
        httpAccessor.excutesStringPostRequest(url, map, new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // what 2 is handled as success and what 0 as failure carrying a VolleyError; other
                // codes are ignored.
                switch (msg.what) {
                    case 2:
                        editText.setText("");
                        // Clearing and resetting before the reload makes the list rebuild from the
                        // first page instead of appending to pages already shown.
                        messageArrayList.clear();
                        pageNo = 1;
                        getMessageDetailArray("https://api.service.example/chat/Chatters", pageNo);
                        break;
                    case 0:
                        VolleyError error = (VolleyError) msg.obj;
                        // Volley leaves networkResponse null when no HTTP response came back, for
                        // example on a timeout or with no connection. In that case nothing is
                        // shown.
                        if (error.networkResponse != null) {
                            byte[] htmlBodyBytes = error.networkResponse.data;
                            Utility.toast(htmlBodyBytes, activity);
                        }
                        break;
                }
            }
        }, 2);
    }


    private MessageReceiver mMessageReceiver;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY puts this receiver at the top of the delivery order for ordered
        // broadcasts of this action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("tech.garrador.fafa.MESSAGE_RECEIVED_ACTION");
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("tech.garrador.fafa.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Because pageNo is static, resetting it here makes the next instance of this screen start
        // from page 1.
        pageNo = 1;
        // Pairs with registerReceiver in registerMessageReceiver. The receiver must be
        // unregistered before the activity goes away.
        unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
