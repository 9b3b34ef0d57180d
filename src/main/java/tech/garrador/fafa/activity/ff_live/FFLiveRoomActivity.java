/*
 * Runs a live-class room: it reads room, course and timing settings from the launching intent,
 * plays the stream in a player view above a three-tab pager for comments, offers and homework, and
 * joins a chat-room group. Messages pushed from that group are routed by their action name to the
 * player, the comment tab and the notice line. Fields such as userCount, liveStates,
 * shopPushStates and the current on-sale product change as those messages arrive, and each change
 * is copied into the player view and the floating shelf view. onCreate has to run its setup steps
 * in order, because the data and chat callbacks write to views that creatView looks up first. A
 * purchase branches into a free-coupon request, a column-detail fetch that leads to the mixed
 * payment screen, or the coupon payment screen, and sharing draws an off-screen layout to a bitmap
 * that is sent through the WeChat or WeWork SDK.
 */
package tech.garrador.fafa.activity.ff_live;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_live.click_like.HeartLayout;
import tech.garrador.fafa.activity.ff_pay.MixPayActivity;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Comment;
import tech.garrador.fafa.entity.ProductMixPayment;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFIMChatRoomManager;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Util;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.InputTextDialog;
import tech.garrador.fafa.view.ff_live.FFLiveFullScreenInputDialog;
import tech.garrador.fafa.view.ff_live.FFLiveMoreDialog;
import tech.garrador.fafa.view.ff_live.FFLiveOnSaleModel;
import tech.garrador.fafa.view.ff_live.FFLivePlayerView;
import tech.garrador.fafa.view.ff_live.FFLiveShopPushView;
import tech.garrador.fafa.view.ff_live.FFLiveShopShelfDialog;

/**
 * Activity for one live room, started with intent extras that carry every room setting; there is
 * no other input path in this class.
 */
public class FFLiveRoomActivity extends FFBaseActivity {

    private TabLayout tabLayout;
    private ViewPager2 mainViewPager;
    /**
     * fragments and titles are parallel lists: the mediator labels page i with titles.get(i), so
     * both lists must keep the same order and length.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private HeartLayout heartView;

    /**
     * The comment tab receives chat and history messages directly from this activity, the offers
     * tab gets the column id and product updates, and the homework tab gets course and homework
     * flags.
     */
    private FFLiveRoomOneFragment oneFragment;
    private FFLiveRoomTwoFragment twoFragment;
    private FFLiveRoomThreeFragment threeFragment;
    private FFShareDialog shareDialog;

    private FFLivePlayerView playerView;
    private AppCompatTextView commentPostView;
    private AppCompatButton likeBtn;
    private AppCompatButton shopShelfBtn;
    private AppCompatButton moreBtn;
    private AppCompatTextView joinRoomTextView;

    private FFLiveShopShelfDialog shopShelfDialog;
    private FFLiveMoreDialog moreDialog;

    /**
     * Backs the shelf dialog and the offers tab; updateOnSaleNumbers edits its entries in place,
     * matching them by product id.
     */
    private List<FFLiveOnSaleModel> ffLiveOnSaleModels = new ArrayList<>();
    /**
     * Starts as an empty model rather than null, so the id comparison in updateOnSaleNumbers can
     * run before any product has been pushed.
     */
    private FFLiveOnSaleModel ffLiveOnSaleModel = new FFLiveOnSaleModel();
    private FFLiveShopPushView shopShelfView;
    /**
     * Tracks whether the landscape layout is active; the back and full-screen buttons read it to
     * decide between leaving, rotating back or going full screen.
     */
    private boolean isFullScreen = false;
    /**
     * Seeded from the roomUserCount extra, then moved up or down by join, leave and count-update
     * messages and shown by the player view.
     */
    private int userCount = 0;

    private int shopPushStates = 0;//上架(1)、下架(0)
    private int liveStates = 1; //liveStates int 直播(1)、休息(2)、结束(3)

    /**
     * Initial stream address; the classIsOn and timeForBack messages replace it when they carry a
     * non-empty one.
     */
    private String pullStreamUrlFLV;
    private String groupID;
    private int roomID;
    private String roomCourseName;
    private int roomCourseID;
    private int roomColumnID;
    private String roomTeacherName;
    private int roomLectureId;
    /**
     * Filled asynchronously by the Glide load in creatData; while it is still null, the share
     * image keeps the avatar from its layout.
     */
    private Bitmap lectureBitmap;
    private int isFromReserve;//0直播间进入 1预约直播间进入

    private String startTime;
    private String endTime;
    private AppCompatTextView signTextView;
    /**
     * Gates the sign button: once true, taps no longer send a request. It is set from the intent
     * and again after any successful sign response.
     */
    private boolean isPointSignIn;

    /**
     * Both homework flags come from the intent and are only handed to the homework tab.
     */
    private boolean hasHomework;
    private boolean homeworkDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call in creatView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fflive_room);

        Intent intent = getIntent();
        pullStreamUrlFLV = intent.getStringExtra("pullStreamUrlFLV");
        groupID = intent.getStringExtra("groupID");
        // Missing integer extras fall back to -1, and later requests and fragment setters receive
        // that value as it is.
        roomID = intent.getIntExtra("roomID", -1);
        roomCourseName = intent.getStringExtra("roomCourseName");
        roomCourseID = intent.getIntExtra("roomCourseID", -1);
        roomColumnID = intent.getIntExtra("roomColumnID", -1);
        roomTeacherName = intent.getStringExtra("roomTeacherName");
        roomLectureId = intent.getIntExtra("roomLectureId", -1);

        // Defaults to 1 (live) when the extra is absent; only a value of 2 changes the player at
        // startup, in creatData.
        liveStates = intent.getIntExtra("liveStates", 1);
        // 1 means the room was entered from a reservation; it selects the entrance code sent when
        // joining the chat group.
        isFromReserve = intent.getIntExtra("isFromReserve", 0);

        isPointSignIn = intent.getBooleanExtra("isPointSignIn", false);

        hasHomework = intent.getBooleanExtra("hasHomework", false);
        homeworkDone = intent.getBooleanExtra("homeworkDone", false);

        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        // Defaults to 0 when the launcher passes no count.
        userCount = intent.getIntExtra("roomUserCount",0);

        // Pauses background music only when the player service exists and is actually playing, so
        // it does not play over the stream.
        if (MusicHelper.get().getPlayService() != null && MusicHelper.get().getPlayService().isPlaying()) {
            MusicHelper.get().getPlayService().pause();
        }

        // Order matters: creatView assigns every view field that creatData, creatSocket and their
        // callbacks write to, so running them earlier would hit null fields.
        creatNavBar();
        creatView();
        creatData();
        creatSocket();

    }

    /**
     * Black status bar with the non-dark theme flag, matching the black player area at the top.
     */
    private void creatNavBar() {
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
    }

    private void creatView() {
        playerView = findViewById(R.id.playerView);
        // Raises the player above its siblings in the RelativeLayout so it stays on top when it is
        // stretched to full screen.
        playerView.bringToFront();
        // Runs after the first layout pass, when getWidth returns the real width instead of 0.
        playerView.post(new Runnable() {
            @Override
            public void run() {
                int width = playerView.getWidth();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                // 0.5625 is 9/16, so the player keeps a 16:9 shape; a width of 1080 px gives
                // 607.5, truncated to 607 px.
                layoutParams.height = (int) ((width) * 0.5625);
                playerView.setLayoutParams(layoutParams);

            }
        });

        // Notice line that shows the latest join and punch-in messages.
        joinRoomTextView = findViewById(R.id.live_room_notice_text_view);

        commentPostView = findViewById(R.id.live_room_notice_post_text_view);
        likeBtn = findViewById(R.id.live_room_notice_like_button);
        shopShelfBtn = findViewById(R.id.live_room_notice_list_button);
        moreBtn = findViewById(R.id.live_room_notice_more_button);
        shopShelfView = findViewById(R.id.live_room_notice_shelf);
        heartView = findViewById(R.id.live_room_heartLayout);

        tabLayout = findViewById(R.id.layout_tabs);
        mainViewPager = findViewById(R.id.view_pager);

        signTextView = findViewById(R.id.live_room_top_sign_text_view);

        // Player listeners come first, then the bottom bar, then the pager, which reads the room
        // ids already copied from the intent.
        creatPlayerView();
        creatBottomCommentView();
        creatPageView();

    }

    private void creatPageView() {
        // Restyles tab titles: the selected tab turns bold and the others return to normal weight,
        // both at 15 sp, so only the weight changes. It is registered before the mediator
        // attaches, so it is already in place when the mediator creates and selects the tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The trimmed title is rebuilt as a SpannableString, and each span covers it from
                // index 0 to its full length.
                String selectTabText = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(selectTabText);
                //加粗
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, selectTabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 字体改变后的大小
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DipUtils.sp2px(FafaApplication.getInstance(), 15.0F));
                spannableString.setSpan(sizeSpan, 0, selectTabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //通过CharacterStyle给字符串设置属性
                tab.setText(spannableString);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                String selectTabText = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(selectTabText);
                //常规字重
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, selectTabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 字体改变后的大小
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DipUtils.sp2px(FafaApplication.getInstance(), 15.0F));
                spannableString.setSpan(sizeSpan, 0, selectTabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //通过CharacterStyle给字符串设置属性
                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab order is comments, offers, homework, matching the fragment order below.
        titles = new ArrayList<>();
        titles.add("评论");
        titles.add("福利");
        titles.add("作业");

        fragments = new ArrayList<>();
        oneFragment = new FFLiveRoomOneFragment();
        twoFragment = new FFLiveRoomTwoFragment();
        threeFragment = new FFLiveRoomThreeFragment();

        // Data is handed to the fragments when they are created, before the adapter receives them.
        twoFragment.setDatas(roomColumnID);
        threeFragment.setDatas(roomCourseID, hasHomework, homeworkDone);

        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);


        FFLiveRoomFragmentAdapter fragmentAdapter = new FFLiveRoomFragmentAdapter(this);
        fragmentAdapter.setFragmentList(fragments);

        // With three pages, a limit of 2 keeps every page attached from any position, so the
        // comment tab stays alive while another tab is showing.
        mainViewPager.setOffscreenPageLimit(2);
        mainViewPager.setAdapter(fragmentAdapter);
        // Starts on the comment tab without a scroll animation.
        mainViewPager.setCurrentItem(0,false);

        // attach() builds one tab per adapter page and names it from titles.
        new TabLayoutMediator(tabLayout, mainViewPager, (tab, position) -> tab.setText(titles.get(position))).attach();

        // A buy tap in the offers tab goes through the same routing as the shelf and player buy
        // buttons.
        twoFragment.setClickBuyListener(new FFLiveRoomTwoFragment.OnClickListener() {
            @Override
            public void onClick(FFLiveOnSaleModel ffLiveOnSaleModel) {

                jumpToShopShelf(ffLiveOnSaleModel);

            }
        });

        //初始化签到板块
        updateSignTextView(isPointSignIn);
        // A tap only sends a sign request while not yet signed; after a successful response the
        // flag is set, so later taps do nothing.
        signTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击签到
                if (!isPointSignIn) {
                    signAction();
                }

            }
        });

    }

    //签到更新
    private void updateSignTextView(boolean isTodaySignIn){

        // Signed state shows gray text on the gray button drawable, and unsigned state shows white
        // text on the active drawable.
        if (isTodaySignIn){
            signTextView.setText("已打卡");
            signTextView.setTextColor(Color.parseColor("#E4E4E4"));
            signTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_rectangle_sign_gray));
        } else {
            signTextView.setText("打卡");
            signTextView.setTextColor(Color.parseColor("#FFFFFF"));
            signTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_rectangle_sign));
        }

    }

    private void creatData() {

        // Only the break state (2) is pushed to the player at startup; liveStates otherwise keeps
        // the intent value without notifying the player.
        if (liveStates == 2) {
            setLiveStates(2);
            playerView.setLiveStatesMessage("课间休息中~");
        }

        // Gives the player the stream address together with the course and teacher names.
        playerView.setPlayerInfo(pullStreamUrlFLV, roomCourseName, roomTeacherName);

        // Teacher avatar comes from the local teacher database, looked up by lecture id, and is
        // passed through FFCommonTools.safeString before the checks below.
        String lectureImageUrl = FFCommonTools.safeString(FFTeacherDBManager.getInstance().getOneDataFromDB(roomLectureId).getAvatar());

        // Any value that contains "http" anywhere is used as it is; otherwise it is treated as a
        // relative path and appended to the fixed API host, so avatars/a.png becomes that host
        // followed by avatars/a.png.
        if (!lectureImageUrl.contains("http")) {

            lectureImageUrl = "https://api.liveschool.example/" + lectureImageUrl;
        }

        // with(this) ties the load to this activity's lifecycle; the decoded bitmap is only kept
        // for the share images.
        Glide.with(this)
                .asBitmap()
                .load(lectureImageUrl)
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                              lectureBitmap = resource;
                          }
                      }
                );

    }

    private void creatBottomCommentView() {
        //输入评论
        commentPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, with a 140-character limit and an empty hint;
                // sending posts a group text message, and closing does nothing.
                InputTextDialog commentDialog = new InputTextDialog(FFLiveRoomActivity.this, R.style.dialog_Theme);
                commentDialog.setMaxNumber(140);
                commentDialog.setHint("");
                commentDialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        groupSendTextMessageAction(msg);
                    }

                    @Override
                    public void onTextClose(String msg) {

                    }
                });
                commentDialog.show();
            }
        });

        //点赞
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A like sends custom message type 1 with empty text, and the floating heart is
                // added locally right away, whatever the send outcome.
                groupSendCusMessageAction(1, "");
                heartView.addFavor();

            }
        });

        //商品列表
        shopShelfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the product shelf, or a toast when there are no products.
                showShopShelfDialog();

            }
        });
        //更多
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showMoreDialog();

            }
        });

    }

    private void creatPlayerView() {

        // Back in landscape returns to portrait instead of leaving the room; in portrait it acts
        // as the normal back press.
        playerView.setClickBackListener(new FFLivePlayerView.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isFullScreen) {
                    // The orientation is requested and the layout is switched in the same step, so
                    // the UI changes without waiting for onConfigurationChanged.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    updateUIForConfigurationChanged(false);
                } else {
                    onBackPressed();
                }

            }
        });

        playerView.setClickFullScreenListener(new FFLivePlayerView.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Toggles between portrait and forced landscape, switching the layout immediately
                // in each case.
                if (isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    updateUIForConfigurationChanged(false);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    updateUIForConfigurationChanged(true);
                }

            }
        });

        playerView.setClickCommentListener(new FFLivePlayerView.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Full-screen input variant with the same 140-character limit; it reuses
                // InputTextDialog's listener type and the same group send path.
                FFLiveFullScreenInputDialog commentDialog = new FFLiveFullScreenInputDialog(FFLiveRoomActivity.this, R.style.dialog_ThemeFullScreen);
                commentDialog.setMaxNumber(140);
                commentDialog.setHint("");
                commentDialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        groupSendTextMessageAction(msg);
                    }

                    @Override
                    public void onTextClose(String msg) {

                    }
                });
                commentDialog.show();
            }
        });

        playerView.setClickShopShelfListener(new FFLivePlayerView.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rotates back to portrait first, then waits 800 ms before showing the shelf,
                // giving the rotation time to finish so the dialog opens in the portrait layout.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                updateUIForConfigurationChanged(false);

                // A Handler created on the UI thread (where click callbacks run) posts the delayed
                // runnable back onto that thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        showShopShelfDialog();

                    }
                }, 800);

            }
        });

        playerView.setClickBuyListener(new FFLivePlayerView.OnClickShopBuyListener() {
            @Override
            public void onClick(FFLiveOnSaleModel ffLiveOnSaleModel) {

                // Same rotate-then-wait sequence as the shelf button, so the purchase flow starts
                // from the portrait layout.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                updateUIForConfigurationChanged(false);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        jumpToShopShelf(ffLiveOnSaleModel);

                    }
                }, 800);

            }
        });


        // Buy taps on the floating shelf card go through the same purchase routing.
        shopShelfView.setClickBuyListener(new FFLiveShopPushView.OnClickListener() {
            @Override
            public void onClick(FFLiveOnSaleModel ffLiveOnSaleModel) {

                jumpToShopShelf(ffLiveOnSaleModel);

            }
        });

    }

    /**
     * Only runs when the activity handles orientation changes itself; otherwise Android recreates
     * the activity instead of calling this.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // SENSOR lifts the portrait or landscape lock set by the buttons, so after a button
        // rotation the device can rotate freely again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // Orientations other than landscape and portrait leave the layout untouched.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //处于横屏状态
            updateUIForConfigurationChanged(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //处于竖屏状态
            updateUIForConfigurationChanged(false);
        }

    }

    /**
     * Switches the player between a full-window immersive layout and the 16:9 portrait layout,
     * then records the state and tells the player.
     */
    private void updateUIForConfigurationChanged(boolean isLandscape) {


        if (isLandscape) {
            // When isStrangePhone returns true, the system UI flags are skipped and only the
            // resize and heart hiding run.
            if (!isStrangePhone()) {
                // Hides the status and navigation bars, lets content lay out behind them, and
                // keeps them hidden after a swipe reveals them briefly.
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }

            // In landscape the player fills the whole parent in both directions.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Floating hearts are hidden while in full screen and shown again in portrait.
            heartView.setVisibility(View.GONE);

        } else {
            // Clearing the flags brings the system bars back.
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            // Same 9:16 rule as the first layout, based on the screen width: a 1080 px screen
            // gives 607.5, stored as 607 px.
            layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16.0f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            heartView.setVisibility(View.VISIBLE);
        }

        // Set after the layout changes, so the flag only reports the layout that is actually
        // applied.
        isFullScreen = isLandscape;
        playerView.setFullScreen(isFullScreen);

    }

    /**
     * Sends the sign request for this room, with a wait toast that both callbacks dismiss.
     */
    private void signAction(){

        ToastUtil.showWaitToast(FFLiveRoomActivity.this);

        FFHttpRequestManager.requestGetSignInPointLive(this, roomID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object response) {

                ToastUtil.dismissWaitToast(FFLiveRoomActivity.this);
                // Any successful response marks the user as signed, including the "-1" repeat
                // answer, so the button turns gray in every success case.
                isPointSignIn = true;
                updateSignTextView(isPointSignIn);

                // The response is a String code: "-1" means already signed today, "0" means
                // success without points, and any other value is shown as the number of points, so
                // "5" reads as gaining 5 points.
                String resultState = (String) response;
                if (resultState.equals("-1")){

                    new AlertDialog.Builder(FFLiveRoomActivity.this).setTitle("重复打卡").setMessage("您已完成今日打卡，不可重复打卡！").setPositiveButton("确定", null).show();

                } else if (resultState.equals("0")){

                    new AlertDialog.Builder(FFLiveRoomActivity.this).setTitle("打卡成功").setMessage("恭喜您打卡成功").setPositiveButton("确定", null).show();

                } else {

                    new AlertDialog.Builder(FFLiveRoomActivity.this).setTitle("打卡成功").setMessage("恭喜您获得" + resultState + "积分").setPositiveButton("确定", null).show();

                }

            }

            @Override
            public void errorBackup(String errorMessage) {

                // On failure the flag stays false, so the button can be tapped again.
                ToastUtil.dismissWaitToast(FFLiveRoomActivity.this);
                ToastUtil.showBlackToast(errorMessage);

            }
        });

    }

    /**
     * Joins the chat group, installs the message callback, and requests the current on-sale
     * product and recent history.
     */
    private void creatSocket() {

        int entrance;

        // Reservation entry (1) joins with entrance 1; any other value, including the default 0,
        // joins with entrance 2.
        if (isFromReserve == 1){

            entrance = 1;

        } else {

            entrance = 2;

        }

        // Success needs no action here; a join failure is shown in an alert that cannot be
        // cancelled.
        FFIMChatRoomManager.getInstance().addToCahtRoomGroup(entrance, groupID, roomID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object o) {

            }

            @Override
            public void errorBackup(String errorMessage) {

                showSocketErrorMessageAlert(errorMessage);

            }
        });

        // The callback can arrive off the main thread, so each message is handed to runOnUiThread
        // before it touches views. The bean must be an FFLiveRoomMessageModelV2 for the cast to
        // work.
        FFIMChatRoomManager.getInstance().setCallbackObject(new FFCallBackInterface.CallbackObject() {
            @Override
            public void onCallBack(Object bean) {
                FFLiveRoomMessageModelV2 item = (FFLiveRoomMessageModelV2) bean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groupReceiveMessage(item);
                    }
                });

            }
        });

        //获取直播间上架的商品
        FFHttpRequestManager.requestGetLiveRoomOnSaleProduct(this, roomID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object o) {

                // The success payload is cast to the product model used inside room messages.
                FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2 model = (FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2) o;

                // A product id above zero means a product is currently on sale; zero or a negative
                // id leaves the shelf hidden and the list empty.
                if (model.getProductId()>0){

                    FFLiveOnSaleModel ffLiveOnSaleModel = new FFLiveOnSaleModel();
                    ffLiveOnSaleModel.setId(model.getProductId());
                    ffLiveOnSaleModel.setName(model.getTitle());
                    ffLiveOnSaleModel.setDescription(model.getDesc());
                    ffLiveOnSaleModel.setPrice(model.getPrice());
                    ffLiveOnSaleModel.setObjectTypeId(model.getProductTypeId());
                    ffLiveOnSaleModel.setSalesToday(model.getSalesToday());
                    ffLiveOnSaleModel.setCouponDiscountRate(model.getCouponDiscountRate());
                    ffLiveOnSaleModel.setCouponType(model.getCouponType());

                    // Shows the shelf card, makes this the current product and adds the same
                    // instance to the list, so later sales updates change one object.
                    setShopPushStates(1);
                    setFfLiveOnSaleModels(ffLiveOnSaleModel);
                    ffLiveOnSaleModels.add(ffLiveOnSaleModel);

                }

            }

            @Override
            public void errorBackup(String errorMessage) {

            }
        });

        //获取直播间历史消息
        FFHttpRequestManager.requestGetLiveRoomHistoryMessage(this, roomID, 10, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object o) {

                FFLiveRoomHistoryMessageModel model = (FFLiveRoomHistoryMessageModel) o;
                dealHistoryMessage(model);

            }

            @Override
            public void errorBackup(String errorMessage) {

            }
        });

    }

    /**
     * Turns history entries into Comment objects for both the comment tab and the player overlay,
     * keeping their order. Entries with an empty message body are skipped, so three entries where
     * one body is empty give two comments.
     */
    private void dealHistoryMessage(FFLiveRoomHistoryMessageModel model){

        List<Comment> comments = new ArrayList<>();

        for (int i = 0; i < model.getCommonMessages().size(); i++) {

            FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel childModel = model.getCommonMessages().get(i);

            Comment comment = new Comment();
            comment.setUserNickname(childModel.getNick());
            comment.setUserAvatar(childModel.getAvatar());
            if (childModel.getMsgBody().size()>0){
                // Only the first body element's text is used as the comment content.
                comment.setSendContent(childModel.getMsgBody().get(0).getMsgContent().getText());

                try {

                    // The name card is a JSON string holding the role under "rid" and the
                    // consumption level under "cl"; if parsing fails, the comment is still added
                    // without them.
                    JSONObject object = new JSONObject(childModel.getNameCard());
                    // If "rid" parses but "cl" is missing, the role is already set when the
                    // exception skips the level.
                    comment.setCustomerRole(object.getInt("rid"));
                    comment.setCustomerConsumptionLevel(object.getInt("cl"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                comments.add(comment);
            }

        }

        // The same list goes to both views; the pinned messages go only to the comment tab.
        oneFragment.groupReceiveHistoryMessage(comments, model.getOnTopMessages());
        playerView.setCommentsAdapter(comments);

    }

    /**
     * Sends a plain text comment to the group; success needs no action here, and a failure is
     * shown in an alert.
     */
    private void groupSendTextMessageAction(String msg) {
        FFIMChatRoomManager.getInstance().sendTextMessageToCahtRoomGroup(groupID, msg, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object o) {

            }

            @Override
            public void errorBackup(String errorMessage) {

                showSocketErrorMessageAlert(errorMessage);
            }
        });
    }

    /**
     * Sends a custom group message; type 1 with empty text is the like signal sent by the like
     * button.
     */
    private void groupSendCusMessageAction(int type, String msg) {
        FFIMChatRoomManager.getInstance().sendCusMessageToCahtRoomGroup(groupID, type, msg, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object o) {

            }

            @Override
            public void errorBackup(String errorMessage) {

                showSocketErrorMessageAlert(errorMessage);
            }
        });
    }

    /**
     * Error callbacks can come from any thread, so the alert is posted to the UI thread. The
     * try/catch keeps a dialog that cannot be shown, for example after the window is gone, from
     * crashing the app.
     */
    private void showSocketErrorMessageAlert(String errorMessage){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try{
                    new AlertDialog.Builder(FFLiveRoomActivity.this).setMessage(errorMessage).setPositiveButton("确定", null).setCancelable(false).show();
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Routes each chat message by its action string through an equals chain; actions that match no
     * branch are ignored.
     */
    private void groupReceiveMessage(FFLiveRoomMessageModelV2 model) {

        if (model.getAction().equals("userJoinedInRoom")) {

            // Each join adds one to the running count and updates the player's counter.
            userCount = userCount+1;
            playerView.setUserCount(userCount);

            String userNickname = model.getUserNickname();
            // Nickname followed by four spaces and the join text; only the nickname is grayed, so
            // a nickname of "Ann" gets the gray span over indices 0 to 3.
            String joinGroupMessage = userNickname + "    进入房间了";
            SpannableString spannableString = new SpannableString(joinGroupMessage);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, userNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            joinRoomTextView.setText(spannableString);


        } else if (model.getAction().equals("userLeftRoom")) {

            // Each departure subtracts one.
            userCount = userCount-1;
            playerView.setUserCount(userCount);

        } else if (model.getAction().equals("updateUserCount")) {

            // Adds the reported count to the running total: a count of 20 plus a reported 5 shows
            // 25.
            userCount = userCount + model.getUserCount();
            playerView.setUserCount(userCount);

        } else if (model.getAction().equals("userSentMessage")) {

            // User messages go to the comment tab and, as a single Comment with the message id as
            // content id, to the player's overlay.
            oneFragment.groupReceiveMessage(model);

            Comment comment = new Comment();
            comment.setUserNickname(model.getUserNickname());
            comment.setUserAvatar(model.getUserAvatar());
            comment.setSendContent(model.getSendContent());
            comment.setCustomerRole(model.getCustomerRole());
            comment.setCustomerConsumptionLevel(model.getCustomerConsumptionLevel());
            comment.setContentId(model.getMsgId());

            playerView.setCommentAdapter(comment);

        } else if (model.getAction().equals("clickLike")) {

            oneFragment.groupReceiveMessage(model);

            // The like comment text is picked at random from a fixed phrase list rather than taken
            // from the message.
            String clickLikeMessage = getClickLikeMessage();

            Comment comment = new Comment();
            comment.setUserNickname(model.getUserNickname());
            comment.setUserAvatar(model.getUserAvatar());
            comment.setSendContent(clickLikeMessage);
            comment.setCustomerRole(model.getCustomerRole());
            comment.setCustomerConsumptionLevel(model.getCustomerConsumptionLevel());
            comment.setContentId(model.getMsgId());

            playerView.setCommentAdapter(comment);

        } else if (model.getAction().equals("userBanedToPost")
                ||model.getAction().equals("userBlocked")) {


        } else if (model.getAction().equals("classIsOn")) {

            // Class start sets the live state; a new stream address replaces the stored one and
            // restarts the player info only when it is non-empty.
            setLiveStates(1);
            String pullStreamUrlFLV = model.getPullStreamUrlFLV();
            if (!TextUtils.isEmpty(pullStreamUrlFLV)) {
                this.pullStreamUrlFLV = pullStreamUrlFLV;
                playerView.setPlayerInfo(pullStreamUrlFLV, roomCourseName, roomTeacherName);
            }

        } else if (model.getAction().equals("timeForABreak")) {

            // Breaks show a fixed rest message rather than text from the message.
            String goodTime = "休息一会儿";
            setLiveStates(2);
            if (!TextUtils.isEmpty(goodTime)) {
                playerView.setLiveStatesMessage(goodTime);
            }

        } else if (model.getAction().equals("timeForBack")) {

            // Returning from a break follows the same rule as class start for the stream address.
            setLiveStates(1);
            String pullStreamUrlFLV = model.getPullStreamUrlFLV();
            if (!TextUtils.isEmpty(pullStreamUrlFLV)) {
                this.pullStreamUrlFLV = pullStreamUrlFLV;
                playerView.setPlayerInfo(pullStreamUrlFLV, roomCourseName, roomTeacherName);
            }

        } else if (model.getAction().equals("classIsOver")) {

            // State 3 marks the class as ended; the player view handles what that shows.
            setLiveStates(3);

        } else if (model.getAction().equals("productCancelled")) {

            // Hides the shelf card; the current product and the list are kept as they are.
            setShopPushStates(0);

        } else if (model.getAction().equals("getProduct")) {

        } else if (model.getAction().equals("productSent")) {

            // Builds the pushed product from the message payload, shows the card and makes it the
            // current product.
            FFLiveOnSaleModel ffLiveOnSaleModel = new FFLiveOnSaleModel();
            ffLiveOnSaleModel.setObjectTypeId(model.getProduct().getProductTypeId());
            ffLiveOnSaleModel.setId(model.getProduct().getProductId());
            ffLiveOnSaleModel.setName(model.getProduct().getTitle());
            ffLiveOnSaleModel.setDescription(model.getProduct().getDesc());
            ffLiveOnSaleModel.setPrice(model.getProduct().getPrice());
            ffLiveOnSaleModel.setSalesToday(model.getProduct().getSalesToday());
            ffLiveOnSaleModel.setCouponDiscountRate(model.getProduct().getCouponDiscountRate());
            ffLiveOnSaleModel.setCouponType(model.getProduct().getCouponType());

            setShopPushStates(1);
            setFfLiveOnSaleModels(ffLiveOnSaleModel);

        } else if (model.getAction().equals("productUpdated")) {

            // Sales updates are matched to products by id and applied by updateOnSaleNumbers.
            int productId = model.getProduct().getProductId();
            int num = model.getProduct().getSalesToday();

            updateOnSaleNumbers(productId, num);

        }
        //置顶
        else if (model.getAction().equals("messageSetOnTop")) {

            // Pin and unpin messages only affect the comment tab.
            oneFragment.groupReceiveMessage(model);

        }
        //取消置顶
        else if (model.getAction().equals("cancelMsgOnTop")) {

            oneFragment.groupReceiveMessage(model);

        } else if (model.getAction().equals("punchIn")){

            // Punch-in notices use the same grayed-nickname format as join notices.
            String userNickname = model.getUserNickname();
            String joinGroupMessage = userNickname + "    已打卡成功，已做好上课准备";
            SpannableString spannableString = new SpannableString(joinGroupMessage);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, userNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            joinRoomTextView.setText(spannableString);

        } else if (model.getAction().equals("deleteMessage")) {

            //删除消息
            playerView.deleteMessage(model.getMsgId());

            //刷新评论列表
            oneFragment.groupReceiveMessage(model);

        }

    }

    /**
     * Returns one of 22 fixed praise phrases, chosen at random, as the text for a like.
     */
    private String getClickLikeMessage() {

        String[] arrs = {"老师太棒了~",
                "讲的太好了~",
                "给你一个大大的赞~",
                "来抱一下~",
                "不愧是名师~",
                "专家就是专家~",
                "太超值了~",
                "太喜欢老师了~",
                "爱就一个字~",
                "谁都拦不住我要听课~",
                "课程太精彩了~",
                "老师不要下课嘛~",
                "给老师送出鲜花~",
                "鼓掌鼓掌~",
                "给老师个大大的赞~",
                "都是干货啊~",
                "老师太厉害了~",
                "老师就是牛~",
                "666~",
                "我要拜师~",
                "太赞了~",
                "课程超棒~",
        };

        // The array is copied into a list, and max becomes the last index, 21.
        List list = new ArrayList(Arrays.asList(arrs));

        int min = 0;
        int max = list.size() - 1;
        Random random = new Random();

        try {

            // nextInt(max - min + 1) is nextInt(22), giving 0 to 21, so every phrase can be
            // picked; the first phrase is returned as a fallback only if an exception occurs.
            int i = random.nextInt(max - min + 1) + min;

            return (String) list.get(i);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "老师太棒了~";

    }

    /**
     * Sets today's sales on every listed product with a matching id, refreshes the offers tab, and
     * updates the current product card when it has the same id.
     */
    private void updateOnSaleNumbers(int productId, int num) {

        for (int i = 0; i < ffLiveOnSaleModels.size(); i++) {

            FFLiveOnSaleModel model = ffLiveOnSaleModels.get(i);
            if (model.getId() == productId) {
                model.setSalesToday(num);
            }

        }

        // The offers tab is refreshed only once the shelf dialog has been opened at least once in
        // this activity.
        if (shopShelfDialog != null) {

            twoFragment.setFfLiveOnSaleModels(ffLiveOnSaleModels);

        }

        // The initial empty model carries whatever id FFLiveOnSaleModel starts with, so it matches
        // only if an update uses that same id.
        if (ffLiveOnSaleModel.getId() == productId) {

            ffLiveOnSaleModel.setSalesToday(num);
            shopShelfView.setFfLiveOnSaleModels(ffLiveOnSaleModel);
            playerView.setFfLiveOnSaleModels(ffLiveOnSaleModel);

        }

    }

    private void showShopShelfDialog() {
        // The list holds only the product from the first fetch. When it is empty, only the "no
        // products" toast is shown; otherwise the shelf lists it, and a row goes to its purchase.
        if (ffLiveOnSaleModels.size() <= 0) {

            ToastUtil.showBlackToast("暂无商品~");
            return;

        }

        // A new dialog is created on each open and loaded with the current list; its buy taps use
        // the shared purchase routing.
        shopShelfDialog = new FFLiveShopShelfDialog(this, R.style.ff_home_brandShoppingList_dialog);
        shopShelfDialog.setFfLiveOnSaleModels(ffLiveOnSaleModels);
        shopShelfDialog.setClickBuyListener(this::jumpToShopShelf);
        shopShelfDialog.show();

    }

    /**
     * Purchase routing: coupon type 2 claims a free coupon; otherwise object type 102 fetches
     * column details for the mixed payment screen, and every other type opens the coupon payment
     * screen. A product with coupon type 1 and type 102 therefore takes the column path.
     */
    private void jumpToShopShelf(FFLiveOnSaleModel ffLiveOnSaleModel) {

        if (ffLiveOnSaleModel.getCouponType() == 2) {

            goToCouponGet(ffLiveOnSaleModel);

        } else {

            if (ffLiveOnSaleModel.getObjectTypeId() == 102) {

                getColumnDetailData(ffLiveOnSaleModel.getId());

            } else {

                goToCouponBuy(ffLiveOnSaleModel);

            }

        }

    }

    private void goToCouponGet(FFLiveOnSaleModel model) {

        // The wait toast is dismissed in both callbacks; success shows a confirmation, failure
        // shows the server message.
        ToastUtil.showWaitToast(FFLiveRoomActivity.this);

        FFHttpRequestManager.requestPostFreeCoupon(this, model.getId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object response) {

                ToastUtil.dismissWaitToast(FFLiveRoomActivity.this);

                ToastUtil.showBlackToast("领取成功！");

            }

            @Override
            public void errorBackup(String errorMessage) {

                ToastUtil.dismissWaitToast(FFLiveRoomActivity.this);

                ToastUtil.showBlackToast(errorMessage);

            }
        });

    }

    private void goToCouponBuy(FFLiveOnSaleModel ffLiveOnSaleModel){

        // Passes name, id, type and price as separate extras to the coupon payment screen.
        Intent intent = new Intent(FFLiveRoomActivity.this, FFLiveCouponPayActivity.class);
        intent.putExtra("productName", ffLiveOnSaleModel.getName());
        intent.putExtra("buyObjectId", ffLiveOnSaleModel.getId());
        intent.putExtra("buyTypeId", ffLiveOnSaleModel.getObjectTypeId());
        intent.putExtra("productPrice", ffLiveOnSaleModel.getPrice());
        startActivity(intent);

    }

    //（大讲盐）获取课程购买信息
    private void getColumnDetailData(Integer columnId){
        // The product id is used as the column id in the column-detail request.
        ToastUtil.showWaitToast(FFLiveRoomActivity.this);
        FFHttpRequestManager.requestGetColumnDetail(FFLiveRoomActivity.this, columnId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object response) {
                ToastUtil.dismissWaitToast(FFLiveRoomActivity.this);
                // The success payload is cast to Column and passed straight to goBuyColumn.
                Column column = (Column) response;
                goBuyColumn(column);
            }

            @Override
            public void errorBackup(String errorMessage) {
                ToastUtil.dismissWaitToast(FFLiveRoomActivity.this);
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    //（大讲盐）购买页面数据更新
    private void goBuyColumn(Column column) {
        // A limited-offer price that is non-null and above zero wins; a null or zero offer falls
        // back to the regular price.
        String price = "";
        if (column.getLimitedOfferPrice() != null && column.getLimitedOfferPrice() > 0){
            //限时优惠价格
            price = String.valueOf(column.getLimitedOfferPrice());
        } else {
            price = String.valueOf(column.getPrice());
        }
        // Limited columns pass their service days as the validity; other columns pass an empty
        // validity. Both use product type 102 and empty start and end times.
        if (column.isLimit()){
            //限时课程
            startPayActivity(String.valueOf(column.getProductGroupId()), 102,
                    price,
                    column.getProductGroupName(),
                    column.getImage(),
                    column.getLectureNickName(),
                    String.valueOf(column.getServiceDays()), "", "");
        } else {
            startPayActivity(String.valueOf(column.getProductGroupId()), 102, price,
                    column.getProductGroupName(),
                    column.getImage(),
                    column.getLectureNickName(), "", "", "");
        }
    }

    private void startPayActivity(String objectId,
                                 int productType,
                                 String price,
                                 String productName,
                                 String imagePath,
                                 String author,
                                 String validity,
                                 String startTime,
                                 String endTime){

        // When Utility.canPay returns false, no payment screen is opened from here.
        if (Utility.canPay(FFLiveRoomActivity.this)){

            ProductMixPayment payDB = new ProductMixPayment();
            // The object id travels as a String and is parsed back to an Integer here.
            payDB.setObjectId(Integer.valueOf(objectId));
            payDB.setProductType(String.valueOf(productType));
            payDB.setPrice(price);
            // A null or empty product name is stored as an empty string.
            payDB.setProductName(TextUtils.isEmpty(productName) ? "" : productName);
            payDB.setAuthor(author);
            payDB.setImagePath(imagePath);
            payDB.setValidity(validity);
            payDB.setStartTime(startTime);
            payDB.setEndTime(endTime);

            Intent intent = new Intent(FFLiveRoomActivity.this, MixPayActivity.class);
            // The whole payment record goes in one extra, so ProductMixPayment must be
            // Serializable or Parcelable for this putExtra call to compile.
            intent.putExtra("extra_restrictions", payDB);
            startActivity(intent);

        }

    }

    private void showMoreDialog() {

        // The item listener is attached right after show(). Items are matched by their label text:
        // report opens an alert, share opens the share dialog, and any other label does nothing.
        moreDialog = new FFLiveMoreDialog(FFLiveRoomActivity.this, R.style.dialog_ThemeBottom);
        moreDialog.show();
        moreDialog.setClickItemListener(new FFLiveMoreDialog.OnClickListener() {
            @Override
            public void onClick(String item) {

                if (item.equals("举报")) {

                    new AlertDialog.Builder(FFLiveRoomActivity.this).setTitle("举报").setMessage("如需举报，请拨打400-000-0000客服电话").setPositiveButton("确定", null).show();

                } else if (item.equals("分享")) {

                    showShareDialog();

                }


            }
        });

    }

    /**
     * Value 1 shows the floating shelf card and any other value hides it with INVISIBLE, which
     * keeps its layout space; the player always receives the raw value.
     */
    public void setShopPushStates(int value) {
        shopPushStates = value;

        if (value == 1) {
            shopShelfView.setVisibility(View.VISIBLE);
        } else {
            shopShelfView.setVisibility(View.INVISIBLE);
        }

        playerView.setShopPushStates(value);

    }

    public void setFfLiveOnSaleModels(FFLiveOnSaleModel ffLiveOnSaleModel) {
        // Replaces the current product reference and pushes it to both views; list entries change
        // only when they are this same instance.
        this.ffLiveOnSaleModel = ffLiveOnSaleModel;

        shopShelfView.setFfLiveOnSaleModels(ffLiveOnSaleModel);
        playerView.setFfLiveOnSaleModels(ffLiveOnSaleModel);
    }

    public void setLiveStates(int value) {
        // Stores the state and forwards it to the player view, which shows the live, break or
        // ended state.
        liveStates = value;

        playerView.setLiveStates(value);

    }

    @Override
    protected void onDestroy() {
        // Leaves the chat group when the activity is destroyed.
        super.onDestroy();

        FFIMChatRoomManager.getInstance().removeFromToCahtRoomGroup();

    }

    //分享增加积分
    private void getSharePoints(){
        // Requests share points after a share choice; both callbacks are empty, so the result is
        // not shown.
        FFHttpRequestManager.requestGetSharePoint(FFLiveRoomActivity.this, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {

            }

            @Override
            public void errorBackup(String errorMessage) {

            }
        });
    }

    private void showShareDialog(){

        // Offers three share targets: 1 is WeChat chat, 2 is WeChat Moments, 3 is WeWork.
        Integer[] list = new Integer[]{1, 2, 3};
        List<Integer> types = Arrays.asList(list);

        shareDialog = new FFShareDialog(FFLiveRoomActivity.this, R.style.dialog_ThemeBottom);
        shareDialog.setShares(types);
        shareDialog.show();
        shareDialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer item) {

                if (item == 1){

                    shareToWX();

                } else if (item == 2){

                    shareToWXFriend();

                } else if (item == 3){

                    shareToWWWX();

                }

                // Points are requested after the chosen share method has been started.
                getSharePoints();

            }
        });

    }

    //分享到微信好友
    private void shareToWX(){

        // The share card carries the course name, a teacher line, and a time line with the start
        // as month-day hour:minute and the end as hour:minute, joined by a hyphen.
        shareToWx(0, roomCourseName, "主讲老师：" + roomTeacherName, "直播时间：" + DateTimeUtils.DateFormat(FFCommonTools.safeString(startTime), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm") + "-" + DateTimeUtils.DateFormat(FFCommonTools.safeString(endTime), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

    }

    //分享到微信朋友圈
    private void shareToWXFriend(){

        // Same card text as the chat share, sent with scene 1.
        shareToWx(1, roomCourseName, "主讲老师：" + roomTeacherName, "直播时间：" + DateTimeUtils.DateFormat(FFCommonTools.safeString(startTime), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm") + "-" + DateTimeUtils.DateFormat(FFCommonTools.safeString(endTime), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

    }

    //分享到企业微信
    private void shareToWWWX(){

        // Same card text, sent through the WeWork SDK.
        shareToWWX(0, roomCourseName, "主讲老师：" + roomTeacherName, "直播时间：" + DateTimeUtils.DateFormat(FFCommonTools.safeString(startTime), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm") + "-" + DateTimeUtils.DateFormat(FFCommonTools.safeString(endTime), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

    }

    /**
     * Renders a randomly chosen card layout to a bitmap and sends it as an image message through
     * the WeChat SDK to the given scene.
     */
    private void shareToWx(int type, String title, String message, String time) {

        String wechatAppID = "YOUR_WECHAT_APP_ID";

        final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, wechatAppID, false);
        // Without WeChat installed, only a toast is shown and nothing is registered or drawn.
        if (!wxApi.isWXAppInstalled()){

            ToastUtil.showToast("请先安装微信");

            return;
        }

        wxApi.registerApp(wechatAppID);

        View view;

        // 随机选取三种分享图样式之一
        Random random = new Random();
        int minI = 0;
        int maxI = 3;
        // nextInt(3) gives 0, 1 or 2: 2 uses the fifth layout, 1 the fourth, and 0 the third.
        int shareImage = minI + random.nextInt(maxI);
        if (shareImage == 2) {
            view = LayoutInflater.from(this).inflate(R.layout.fragment_five, null, false);
        } else if (shareImage == 1) {
            view = LayoutInflater.from(this).inflate(R.layout.fragment_four, null, false);
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.fragment_three, null, false);
        }
        // The view has to be measured and laid out before capture, because an unlaid view has zero
        // size and Bitmap.createBitmap rejects a zero width or height.
        layoutView(view, title, message, time);

        final Bitmap bitmap = loadBitmapFromView(view);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the current millisecond count, so each request gets
        // its own tag.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // In the WeChat SDK, scene 0 is the chat session and 1 is the Moments timeline.
        req.scene = type;

        wxApi.sendReq(req);

        if (bitmap != null && bitmap.isRecycled() == false) {
            // The bitmap is recycled once the request has been sent.
            bitmap.recycle();
        }

    }

    /**
     * WeWork API handle, created and registered again on each WeWork share.
     */
    IWWAPI iwwapi;

    private void registerWWApp() {
        String openWWCorpID = "YOUR_WEWORK_SCHEMA";

        iwwapi = WWAPIFactory.createWWAPI(this);
        iwwapi.registerApp(openWWCorpID);
    }

    /**
     * Checks that WeWork is installed, then inflates, draws, encodes and sends the share image on
     * a new background thread, off the UI thread.
     */
    private void shareToWWX(int scene, String title, String message, String time) {

        registerWWApp();

        boolean isWWAppInstalled = iwwapi.isWWAppInstalled();
        if (!isWWAppInstalled) {
            Toast.makeText(FFLiveRoomActivity.this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                View view;

                // 随机选取三种分享图样式之一
                Random random = new Random();
                int minI = 0;
                int maxI = 3;
                // Same random choice of card layout as the WeChat share.
                int shareImage = minI + random.nextInt(maxI);
                if (shareImage == 2) {
                    view = LayoutInflater.from(FFLiveRoomActivity.this).inflate(R.layout.fragment_five, null, false);
                } else if (shareImage == 1) {
                    view = LayoutInflater.from(FFLiveRoomActivity.this).inflate(R.layout.fragment_four, null, false);
                } else {
                    view = LayoutInflater.from(FFLiveRoomActivity.this).inflate(R.layout.fragment_three, null, false);
                }
                layoutView(view, title, message, time);

                final Bitmap bitmap = loadBitmapFromView(view);
                WWMediaImage mediaImage = new WWMediaImage();
                mediaImage.fileName = "liveSharePic";
                // The bitmap is converted to a byte array with Util.bmpToByteArray before being
                // sent as file data.
                mediaImage.fileData = Util.bmpToByteArray(bitmap, true);
                mediaImage.appPkg = getPackageName();
                mediaImage.appName = "示例学堂";
                mediaImage.appId = "YOUR_WEWORK_CORP_ID";
                mediaImage.agentId = "YOUR_WEWORK_AGENT_ID";

                // Sends the image with the fixed file name, app name and ids set just above.
                iwwapi.sendMessage(mediaImage);

                if (bitmap != null && bitmap.isRecycled() == false) {
                    bitmap.recycle();
                }
            }
        }).start();
    }

    /**
     * Fills the avatar, title, teacher and time fields, then sizes the detached view so it can be
     * drawn to a bitmap.
     */
    private void layoutView(View v, String title, String teacher, String time) {

        ImageView imageView = v.findViewById(R.id.share_avatar_view);
        // When the avatar download has not finished, the layout's own image stays in place.
        if (lectureBitmap != null){
            imageView.setImageBitmap(lectureBitmap);
        }
        TextView titleTextView = v.findViewById(R.id.share_title_text_view);
        titleTextView.setText(title);
        TextView userNameTextView = v.findViewById(R.id.share_user_name_text_view);
        userNameTextView.setText(teacher);
        TextView liveTimeTextView = v.findViewById(R.id.share_live_time_text_view);
        liveTimeTextView.setText(time);


        // 整个View的大小 参数是左上角 和右下角的坐标
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size in pixels from the default display; the width becomes the card width.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthSpec;
        int measuredWidth = dm.widthPixels;
        int measuredHeight = dm.heightPixels;
        v.layout(0, 0, measuredWidth, measuredHeight);

        // widthSpec pins the width to exactly the screen width. heightSpec lets the height grow up
        // to 10000 px.
        widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
        // The height can grow to whatever the content needs, up to 10000 px; on a 1080 px wide
        // screen the card is exactly 1080 px wide.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        v.measure(widthSpec, heightSpec);

        // The final layout uses the measured size, which loadBitmapFromView reads back through
        // getWidth and getHeight.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 获得View载入位图
     */
    private Bitmap loadBitmapFromView(View view) {
        // Uses the size from the last layout pass, so layoutView has to run first.
        int w = view.getWidth();
        int h = view.getHeight();

        // ARGB_4444 uses 2 bytes per pixel, so a 1080 by 1800 card takes about 3.9 MB.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(bmp);
        // 把view中的内容绘制在画布上
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, w, h);
        view.draw(canvas);

        bmp = Bitmap.createScaledBitmap(bmp, w, h, true);

        return bmp;
    }

    /**
     * A null type gives only the millisecond count; otherwise the type is followed by the count,
     * such as "img" plus the current milliseconds.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
