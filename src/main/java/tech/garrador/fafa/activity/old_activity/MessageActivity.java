/*
 * Shows a message hub with question, follow, secretary and system rows, and fills the follow and
 * system preview lines from push messages cached on external storage through BufferStore. onCreate
 * runs initView, initInstance, initData and setListener in that order, because getData writes into
 * views that initView looks up and the click handlers use the activity that initInstance sets. The
 * static isVisible, isFollowVisible and isSystemVisible flags decide which new-message markers
 * appear. The question, follow and system rows open MessageDetailActivity with a "messageType"
 * extra, then clear their marker and flag. A MessageReceiver is registered in every onResume and
 * unregistered in the matching onPause.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import tech.garrador.fafa.R;

import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.FafaJPushMessage;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.BufferStore;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.Utility;

public class MessageActivity extends tech.garrador.fafa.base.BaseActivity {

    public static boolean isVisible = false;// 设置”轻问答“能否显示



    /**
     * isFollowVisible drives the follow marker and isSystemVisible the system marker. Like
     * isVisible they are static, so their state outlives this screen and is cleared only when the
     * user opens that category.
     */
    public static boolean isFollowVisible = false;
    public static boolean isSystemVisible = false;
    private MessageReceiver mMessageReceiver;
    private RelativeLayout linSystem;
    private LinearLayout linQas;
    private RelativeLayout linFollow;
    private LinearLayout linSecretary;
    private TextView promptQas;
    private TextView promptFollow;
    private TextView promptSecretary;
    private TextView promptSystem;

    private TextView tvFollowTips;
    private TextView tvSysTips;

    private HttpAccessor httpAccessor;
    private Activity activity;
    private String followTips = "暂无消息";
    private String systermTips = "暂无消息";

    private TextView tvQa;
    private TextView tvFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_message);
        AppCompatTextView tvTitle = (AppCompatTextView) findViewById(R.id.tv_title);
        tvTitle.setText("消息");
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // When dark status bar icons cannot be turned on, the white bar color is replaced by
        // translucent black (alpha 0x55).
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // initView must run before initData, because getData writes to the preview labels found
        // there and setListener attaches to the rows found there.
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    protected void initView() {
        tvFollowTips = findViewById(R.id.tvFollowTips);
        tvSysTips = findViewById(R.id.tvSysTips);
        linQas =  findViewById(R.id.lin_qas);
        linFollow =  findViewById(R.id.lin_follow);
        linSecretary =  findViewById(R.id.lin_secretary);
        linSystem =  findViewById(R.id.lin_system);

        tvQa =  findViewById(R.id.tv_qa);
        tvFollow =  findViewById(R.id.tv_follow);


        promptQas =  findViewById(R.id.prompt_qas);
        promptFollow =  findViewById(R.id.prompt_follow);
        promptSecretary =  findViewById(R.id.prompt_secretary);
        promptSystem =  findViewById(R.id.prompt_system);

        // Markers are only switched on here; when a flag is false, the marker keeps the visibility
        // set in the layout.
        if (isVisible)
            promptQas.setVisibility(View.VISIBLE);
        if (isFollowVisible)
            promptFollow.setVisibility(View.VISIBLE);
        // Without a loaded IM session the secretary count is forced to "0"; onResume repeats this,
        // so the text is reset each time the screen returns.
        if(!FafaApplication.isOpenIMLoad)
            promptSecretary.setText("0");
        if (isSystemVisible)
            promptSystem.setVisibility(View.VISIBLE);
    }

    protected void initInstance() {
        activity = this;
        httpAccessor = new HttpAccessor(this);
    }


    protected void initData() {
        getData();
    }

    protected void setViewData() {

    }

    protected void setListener() {
        linQas.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The question and follow rows act only when Utility.isLogin passes, while the
                // system row below opens without that check.
                if (Utility.isLogin(activity)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, MessageDetailActivity.class);
                    intent.putExtra("messageType", "question");
                    activity.startActivity(intent);
                    // The marker is hidden and its static flag cleared after the detail screen
                    // starts, so later visits to this screen also begin without it; INVISIBLE
                    // keeps the marker's space in the row.
                    promptQas.setVisibility(View.INVISIBLE);
                    isVisible = false;
                }
            }
        });

        linFollow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utility.isLogin(activity)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, MessageDetailActivity.class);
                    intent.putExtra("messageType", "follow");
                    activity.startActivity(intent);
                    promptFollow.setVisibility(View.INVISIBLE);
                    isFollowVisible = false;
                }
            }
        });

        linSecretary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (FafaApplication.isOpenIMLoad){
                }
            }
        });

        linSystem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, MessageDetailActivity.class);
                intent.putExtra("messageType", "system");
                activity.startActivity(intent);
                promptSystem.setVisibility(View.INVISIBLE);
                isSystemVisible = false;
            }
        });
    }


    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("tech.garrador.fafa.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {

            }
        }
    }

    /**
     * Each call creates a fresh MessageReceiver and overwrites mMessageReceiver, so it must stay
     * paired with the unregisterReceiver in onPause. SYSTEM_HIGH_PRIORITY places it early in
     * ordered delivery of that action.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("tech.garrador.fafa.MESSAGE_RECEIVED_ACTION");
        registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!FafaApplication.isOpenIMLoad)
            promptSecretary.setText("0");

        registerMessageReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver created by the preceding onResume; the activity lifecycle
        // always runs onResume before onPause, so the field is set by then.
        unregisterReceiver(mMessageReceiver);
    }


    /**
     * When external storage is not mounted, this returns before touching the labels, so they keep
     * their layout text rather than the fallback strings.
     */
    protected void getData() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;
        // Must match the path MessageDetailActivity reads, since both screens work on the same
        // cached list.
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/"
                + "garrador"
                + "000"
                + "333";
        BufferStore<FafaJPushMessage> bfsmessage = new BufferStore<FafaJPushMessage>(
                path);
        List<FafaJPushMessage> itemlist = bfsmessage.read();
        // Takes the first message in stored order whose type is one of the six follow types, the
        // same set the follow branch of MessageDetailActivity lists. For a cache of [system "A",
        // article "B", tweet "C"], followTips becomes "B" and the loop below sets systermTips to
        // "A".
        for(int k=0; k<itemlist.size(); k++){
            FafaJPushMessage message = itemlist.get(k);
            if(message.getType().equals("article") || message.getType().equals("tweet") || message.getType().equals("good")|| message.getType().equals("productGroup")|| message.getType().equals("product")  || message.getType().equals("textLive")){
                followTips = message.getContent();
                break;
            }

        }


        for(int j=0; j<itemlist.size(); j++){
            FafaJPushMessage message = itemlist.get(j);
            if(message.getType().equals("system")){
                systermTips = message.getContent();
                break;
            }
        }

        // A matching message with empty or null content replaces the fallback text but fails this
        // check, so the label then keeps its layout text.
        if(!TextUtils.isEmpty(followTips))
            tvFollowTips.setText(followTips);

        if(!TextUtils.isEmpty(systermTips))
            tvSysTips.setText(systermTips);



    }
}
