/*
 * Collects one comment in a popup-style screen and sends it to either a tweet or an article, as
 * chosen by the intent's "fromWhere" extra. onCreate reads that mode and its target, focuses the
 * text box, raises the keyboard after a delay and then wires the send button through setListener.
 * On send, a tweet comment is posted through HttpAccessor and an article comment is handed to
 * ArticlesBiz, and the screen finishes at once in both cases.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import tech.garrador.fafa.R;
import tech.garrador.fafa.biz.ArticlesBiz;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class TweetsCommentPopupWindow extends Activity {
    private Activity activity;
    private Tweet tweet;
    private HttpAccessor httpAccessor;
    private Button sendButton;
    private EditText textEdit;
    private LinearLayout layout;
    /**
     * Only one of tweetID or articleID is set, matching fromWhere.
     */
    private String fromWhere, tweetID, articleID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_new);
        activity = this;
        httpAccessor = new HttpAccessor(this);
        Intent intent = getIntent();
        fromWhere = intent.getStringExtra("fromWhere");
        Bundle bundle = intent.getExtras();
        // The intent must carry a non-null "fromWhere" extra, because equals is called on it
        // directly. Any other value leaves both targets unset, so sending does nothing.
        if (fromWhere.equals("tweet")) {
            tweet = (Tweet) bundle.getSerializable("tweet");
            tweetID = String.valueOf(tweet.getTweetId());
        } else if (fromWhere.equals("article")) {
            articleID = intent.getStringExtra("articleID");
            Toast.makeText(activity, articleID, Toast.LENGTH_LONG).show();
        }
        sendButton = findViewById(R.id.send);
        textEdit = findViewById(R.id.edittext);
        textEdit.setFocusable(true);
        textEdit.setFocusableInTouchMode(true);
        textEdit.setFocusable(true);
        textEdit.requestFocus();
        // Open the soft keyboard shortly after the window appears
        final Timer timer = new Timer();
        // The task runs once, on the Timer's background thread, 500 ms after scheduling.
        // Cancelling the Timer inside run ends that thread after this single use.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager managerInput = (InputMethodManager) textEdit
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                managerInput.showSoftInput(textEdit, 0);
                timer.cancel();
            }
        }, 500);
        layout = findViewById(R.id.layout);
        // Clicks on the content layout are consumed here and only show a hint, so they never reach
        // onTouchEvent and do not close the window.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
            }
        });
        setListener();
    }

    /**
     * Activity receives only touches that no view consumed, such as taps outside the content
     * layout. Any such touch closes the window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    private void setListener() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first, so with no connection nothing is sent and the
                // typed text stays in place.
                if (!Utility.isInternetAvailable(activity)) {
                    ToastUtil.showToast(activity, "网络连接不上，请检查网络连接");
                    return;
                }
                if (fromWhere.equals("tweet")) {
                    // Text is trimmed and then URL-encoded as UTF-8, and the emptiness check runs
                    // on the encoded result.
                    String content = Utility.urlEnodeUTF8(textEdit.getText().toString().trim());
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(activity, "输入内容不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("tweetId", String.valueOf(tweet.getTweetId()));
                    hashMap.put("content", content);
                    hashMap.put("rating", "0");
                    // TweetsDetailActivity's static handler and the number 2 go with the request,
                    // and this activity finishes without waiting for a reply.
                    httpAccessor.excuteStringPostRequest("https://api.sample.example/app/TweetComments", hashMap, TweetsDetailActivity.handler, 2);
                    finish();
                } else if (fromWhere.equals("article")) {
                    String commentContent = Utility.urlEnodeUTF8(textEdit.getText().toString().trim());
                    if (TextUtils.isEmpty(commentContent)) {
                        Toast.makeText(activity, "输入内容不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ArticlesBiz.addArticleComment(TweetsCommentPopupWindow.this, articleID, commentContent);
                    finish();
                }
            }
        });
    }
}
