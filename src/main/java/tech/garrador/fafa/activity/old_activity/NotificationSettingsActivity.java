/*
 * Shows three on/off images for tweet, article and answer notifications and syncs them with the
 * server over Volley. On creation it sends a GET, parses the JSON reply into a Notice with Gson
 * and passes it to updataView, which sets each image and the matching flag. A tap on any image
 * copies the three flags, flips the tapped one if the user is logged in, and sends all three as
 * query parameters in a PUT. The images change only when that reply comes back through updataView.
 * Both requests build an Authorization header each time they are sent.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Notice;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;

/**
 *表示订阅老师的内容的设置界面
 */
public class NotificationSettingsActivity extends BaseActivity {

    ImageView lecureMessage;
    ImageView lectureArticle;
    ImageView lectureAnswer;
    /**
     * These flags mirror the last server reply and start as true until the first reply arrives.
     * Clicks read them but never write them.
     */
    Boolean tweetNotification = true;
    boolean articleNotification = true;
    boolean answerNotification = true;
    /**
     * loadToServer replaces this with a version carrying query parameters for one request, then
     * restores it after enqueueing.
     */
    String url="https://api.notices.example/app/Notifications";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_setting);
        initView();
        setListener();
    }
    private void initView() {
        setCommonTitle(R.string.title_message_setting);
        lecureMessage = (ImageView) findViewById(R.id.lecture_message);
        lectureArticle = (ImageView) findViewById(R.id.lecture_article);
        lectureAnswer = (ImageView) findViewById(R.id.lecture_answer);
        TextView title = (TextView) findViewById(R.id.lecture_title);
        title.setText("关注老师" + getResources().getString(R.string.lecturer));
        // The reply arrives asynchronously, so the listeners are set first. Until it comes, a tap
        // sends values based on the initial true flags.
        getNotificationStatus();
    }

    //获取老师的各项推送的设置状态
    private void getNotificationStatus(){
        // The reply object is turned back into a string and parsed by Gson. Only JSON names that
        // match Notice's fields are read; any others are ignored.
        JsonObjectRequest getNotificationRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String json=response.toString();
                Notice notice=new Gson().fromJson(json, Notice.class);
                updataView(notice);
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so the images and flags stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                try {
                    // If building the value throws UnsupportedEncodingException, the request goes
                    // out with no Authorization header.
                    String head = Utility.getAuthorization(NotificationSettingsActivity.this);
                    map.put("Authorization", head);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return map;
            }
        };
        VolleyClientUtil.requestQueue.add(getNotificationRequest);
    }
    //为ImageView添加响应事件
    private void setListener() {
        // Each image gets its own listener instance, but all of them read the activity's shared
        // flags, so they behave the same.
        lecureMessage.setOnClickListener(new ImageButtonOnClickListener());
        lectureArticle.setOnClickListener(new ImageButtonOnClickListener());
        lectureAnswer.setOnClickListener(new ImageButtonOnClickListener());

    }


    //将修改上传服务器
    private void loadToServer(Boolean tweetNotification,boolean articleNotification,boolean answerNotification) {
        // The values travel in the URL through Utility.getUrl, since the request body is null.
        // Example: with all flags true and a tap on the article image, the parameters are
        // tweetNotification=true, articleNotification=false and answerNotification=true.
        HashMap<String ,String> map=new HashMap<>();
        map.put("tweetNotification",String.valueOf(tweetNotification));
        map.put("articleNotification",String.valueOf(articleNotification));
        map.put("answerNotification",String.valueOf(answerNotification));
        url = Utility.getUrl(url, map);
        Log.i("tag",url);
        JsonObjectRequest postNotificationRequest=new JsonObjectRequest(Request.Method.PUT, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply is taken as the new state and redrawn. A failed PUT changes nothing,
                // so the tapped image does not move.
                String json=String.valueOf(response);
                Notice notice=new Gson().fromJson(json, Notice.class);
                updataView(notice);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                try {
                    String head = Utility.getAuthorization(NotificationSettingsActivity.this);
                    map.put("Authorization", head);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return map;
            }
        };
        VolleyClientUtil.requestQueue.add(postNotificationRequest);
        // The request keeps the URL it was built with, so restoring the base here only stops the
        // next call from adding parameters onto an already parameterised URL.
        url="https://api.notices.example/app/Notifications";
    }
//修改View
    private void updataView(Notice notice){
        // Each image and its flag are set together, which keeps the flags equal to what is drawn.
        // notice is dereferenced directly, so it must not be null.
        if (notice.isTweetNotification()) {
            lecureMessage.setImageResource(R.drawable.on);
            tweetNotification = true;
        } else {
            lecureMessage.setImageResource(R.drawable.off);
            tweetNotification = false;
        }
        if (notice.isArticleNotification()) {
            lectureArticle.setImageResource(R.drawable.on);
            articleNotification = true;
        } else {
            lectureArticle.setImageResource(R.drawable.off);
            articleNotification = false;
        }
        if (notice.isAnswerNotification()) {
            lectureAnswer.setImageResource(R.drawable.on);
            answerNotification = true;
        } else {
            lectureAnswer.setImageResource(R.drawable.off);
            answerNotification = false;
        }
    }


    class ImageButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The current flags are copied so that the two settings not tapped are sent again
            // unchanged. When Utility.isLogin is false nothing is flipped, but the PUT is still
            // sent with the current values.
            boolean tweet = tweetNotification;
            boolean article = articleNotification;
            boolean answer = answerNotification;
            switch (v.getId()) {
                case R.id.lecture_message:
                    if(Utility.isLogin(NotificationSettingsActivity.this))
                        tweet = !(tweet);
                    break;
                case R.id.lecture_article:
                    if(Utility.isLogin(NotificationSettingsActivity.this))
                        article = !(article);
                    break;
                case R.id.lecture_answer:
                    if(Utility.isLogin(NotificationSettingsActivity.this))
                        answer = !(answer);
                    break;
                // Any other id also sends the flags unchanged.
                default:
                    break;
            }
            loadToServer(tweet, article, answer);
        }
    }

    /**
     * onResume and onPause only call through to BaseActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
