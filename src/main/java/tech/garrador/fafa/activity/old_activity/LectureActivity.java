/*
 * Shows a lecturer's home page: header details, a follow toggle, a WeChat share sheet and a
 * five-tab ViewPager of the lecturer's content with a sliding underline. onCreate binds views,
 * reads the lecturer id and starting tab from the intent, requests the lecturer and installs a
 * Handler that fills the header when a JSON message arrives, then places the underline and builds
 * the pager. The public static lectureId and handler can be replaced from outside this instance,
 * so onResume puts this page's values back and onDestroy clears the handler only if it is still
 * this page's. Tab taps, page swipes and an EventBus event all move the pager, while currentIndex,
 * offset and position_one track the current tab and underline position. Leaving through the back
 * button or back key returns the loaded Lecture to the caller as a result.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tarena.utils.ImageCircleView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.define.LectureSubscrice;
import tech.garrador.fafa.adapter.ViewPagerAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.biz.LectureBiz;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.fragment.LectureArticleFragment;
import tech.garrador.fafa.fragment.LectureQaFragment;
import tech.garrador.fafa.fragment.LectureStoreFragment;
import tech.garrador.fafa.fragment.LectureSubscribeFragment;
import tech.garrador.fafa.fragment.LectureTweetsFragment;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.HttpOperateUtil;
import tech.garrador.fafa.util.InitAppIdUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;

/**
 * 讲师主页
 */
public class LectureActivity extends FragmentActivity implements IWXAPIEventHandler {
    TextView summary;
    TextView tweets;
    TextView qa;
    TextView articles;
    TextView store;

    TextView quizPrice;
    ImageView back;
    ImageView share;
    RatingBar ratingBar;
    TextView name;// 姓名
    TextView follow;// 关注
    private TextView priceOld;
    TextView followerNumber;// 人气
    TextView livenessNumber;// 活跃度

    /**
     * Static, so every instance and any other class share one value; setView replaces it with the
     * loaded lecturer's user id and onResume restores it for the page coming back to the front.
     */
    public static int lectureId;

    ImageCircleView avatar;//头像
    /**
     * Tab labels in pager order: 0 summary, 1 tweets, 2 articles, 3 Q&A, 4 store; the same index
     * selects the fragment in fragments and the underline slot.
     */
    private ArrayList<TextView> tvList = new ArrayList<TextView>();
    ViewPager viewPager;
    TextView tvBottom;
    private ArrayList<Fragment> fragments;
    /**
     * Selected tab index; the default 1 is replaced by the extra_tab intent value in getLecture
     * before InitWidth and initViewPager read it.
     */
    private int currentIndex = 1;
    /**
     * offset and position_one both hold the underline's x translation in pixels; after every move
     * they are equal, and they only serve as the start and end of the next TranslateAnimation.
     */
    private int offset = 0;// 动画图片偏移量
    private int position_one = 0;// 动画图片初始位置，当前位置
    /**
     * Width of one tab slot, one fifth of the screen width, set in InitWidth.
     */
    private int avg = 0;//5等分

    LinearLayout askQuestion;
    private Intent intent;
    private LinearLayout addFollow;
    private IWXAPI api;

    /**
     * Points at lectureHandler while this page is in front; messages sent to it drive the header
     * updates in getAndSetData.
     */
    public static Handler handler;
    private Handler lectureHandler;
    /**
     * Null until the lecturer JSON is parsed; the follow and share actions return early while it
     * is null.
     */
    public Lecture lecture;

    private Context context = this;
    String avatarPath;
    private TranslateAnimation animation;
    private InitAppIdUtils initAppIdUtils;
    private ImageView tvNewFollow;//新的关注Tv

    private LinearLayout toSummaryHint;//显示讲师详情的提示内容
    private ImageView toSummaryHintDelete;//删除讲师详情提示

    private boolean isFirstShow;//是否为第一次显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture);
        AppManager.getAppManager().addActivity(LectureActivity.this);
        // initView must run first because later steps and the handler use the bound views;
        // getLecture must precede InitWidth and initViewPager since it sets currentIndex and
        // lectureId, which they read.
        initView();
        getLecture();
        InitWidth();
        initViewPager();
        setListener();
        // Paired with the unregister in onDestroy; acceptFollowInfo only receives events while
        // registered.
        EventBus.getDefault().register(this);
        showDialog();
        // Only the share path reads initAppIdUtils, and that runs from a later click, so creating
        // it last is enough.
        initAppIdUtils = new InitAppIdUtils(LectureActivity.this);
    }

    /**
    * @function:      首次进入时显示讲师详情提示
    **/
    private void showDialog() {
        // 读取SharedPreferences中需要的数据，
        SharedPreferences preferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);
        // 使用getBoolean()方法获取值，
        isFirstShow = preferences.getBoolean("isFirstLectureShow", true);
        // The key defaults to true, so the hint appears on the first visit only and hides itself
        // after 3000 ms or when its delete icon is tapped.
        if (isFirstShow){
            toSummaryHint.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toSummaryHint.setVisibility(View.GONE);
                }
            },3000);
            // The flag is written false at once with a synchronous commit, so the hint stays
            // hidden next time even if the page closes within the 3 seconds.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstLectureShow", false).commit();
        }
    }

    /**
    * @function:      初始化View
    **/
    private void initView() {
        tvNewFollow = findViewById(R.id.tv_lecture_follow);//新的关注
        back = findViewById(R.id.lecture_return);
        name = findViewById(R.id.lecture_name);
        share = findViewById(R.id.lecture_share);
        ratingBar = findViewById(R.id.lecture_ratingbar);

        followerNumber = findViewById(R.id.lectures_lecture_follower_number);
        livenessNumber = findViewById(R.id.lecture_liveness_number);
        quizPrice = findViewById(R.id.lecture_quiz_price);

        follow = findViewById(R.id.lecture_follow);
        summary = findViewById(R.id.tv_lecture_sammary);
        tweets = findViewById(R.id.tv_lecture_tweets);
        articles = findViewById(R.id.tv_lecture_articles);
        qa = findViewById(R.id.tv_lecture_qa);
        store = findViewById(R.id.tv_lecture_store);

        priceOld = findViewById(R.id.lecture_quiz_price_old);

        avatar = findViewById(R.id.lecture_avatar);
        askQuestion = findViewById(R.id.liveness_ask_question);
        addFollow = findViewById(R.id.ll_lecture_follow);

        toSummaryHint = findViewById(R.id.ll_to_summary_hint);//显示讲师详情的提示内容
        toSummaryHintDelete = findViewById(R.id.iv_hint_delete);//删除讲师详情提示


        // Insertion order fixes the tab indexes used by the click listener, onPageSelected and
        // InitWidth.
        tvList.add(summary);
        tvList.add(tweets);
        tvList.add(articles);
        tvList.add(qa);
        tvList.add(store);
    }

    /**
    * @function:      初始化ViewPager
    **/
    private void initViewPager() {
        viewPager = (ViewPager)findViewById(R.id.lecture_viewpager);

        LectureSubscribeFragment lectureSubscribeFragment = new LectureSubscribeFragment();
        LectureArticleFragment lectureArticleFragment = new LectureArticleFragment();
        LectureTweetsFragment lectureTweetsFragment = new LectureTweetsFragment();
        LectureQaFragment lectureQaFragment = new LectureQaFragment();
        LectureStoreFragment lectureStoreFragment = new LectureStoreFragment();

        // Fragment order must match tvList: position 0 pairs with the summary tab, then tweets,
        // articles, Q&A and store.
        fragments = new ArrayList<Fragment>();
        fragments.add(lectureSubscribeFragment);
        fragments.add(lectureTweetsFragment);
        fragments.add(lectureArticleFragment);
        fragments.add(lectureQaFragment);
        fragments.add(lectureStoreFragment);
        // Each page lists the lecturer's own records.
        for (Fragment fragment : fragments) {
            // Each fragment gets its own Bundle holding lectureId under both keys; the value is
            // whatever lectureId holds now, which getLecture set from the intent.
            Bundle arguments = new Bundle();
            arguments.putInt("extra_id", lectureId);
            arguments.putInt("lecture_id", lectureId);
            fragment.setArguments(arguments);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Opens on the tab from the intent; the change listener is attached afterwards, so this
        // first selection does not animate, and InitWidth has already placed the underline.
        viewPager.setCurrentItem(currentIndex);
        // A limit of 5 with five pages keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
    * @Function:      获取讲师信息
    **/
    private void getLecture() {
        intent = getIntent();
        // An id of 0 (missing extra) or no network skips both the request and the handler, leaving
        // lecture null and the header unfilled.
        lectureId = intent.getIntExtra("extra_id", 0);
        currentIndex = intent.getIntExtra("extra_tab", 1);

        if (lectureId != 0) {
            if (Utility.isInternetAvailable(context)) {
                LectureBiz.getLecture(LectureActivity.this, lectureId);
                // The handler is installed right after the request is issued; messages posted to
                // handler from then on reach this page.
                getAndSetData();
            }
        }
    }

    /**
    * @function:      获取数据设置到界面上
    **/
    private void getAndSetData() {
        // The static handler and the per-instance lectureHandler point at the same Handler, which
        // lets onResume and onDestroy tell whether handler still belongs to this page.
        handler = lectureHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 1 with a non-null obj marks the lecturer as followed, adds one fan
                    // and redraws the count, e.g. 41 becomes 42; control then runs into case 2,
                    // which does nothing.
                    case 1 :
                        if (msg.obj != null) {
                            //如果在携带讲师信息进行关注后可以修改本页面为关注状态
                            tvNewFollow.setImageDrawable(getResources().getDrawable(R.drawable.follow_white_w));
                            //修改讲师为关注状态
                            lecture.setFollowed(true);
                            lecture.setFansCount(lecture.getFansCount() +1);
                            followerNumber.setText(String.valueOf(lecture.getFansCount()));
                        }
                    case 2 :

                        break;
                        // Message 3 carries the lecturer as a JSON string; Gson parses it into
                        // lecture and setView fills the header, while a null obj leaves lecture
                        // unchanged.
                        case 3 :
                            if (msg.obj != null) {
                            String result = msg.obj.toString();
                            Gson gson = new Gson();
                            lecture = gson.fromJson(result, Lecture.class);
                            setView();
                        }
                }
            }
        };
    }

    private void setView() {
        Log.i("tag","2222" + lecture.toString());
        // lectureId becomes the parsed user id, which shareToWX, the avatar click and the follow
        // calls use afterwards.
        lectureId = lecture.getUserID();
        //姓名
        name.setText(lecture.getNickName());
        //评分
        ratingBar.setRating((float) lecture.getLectureQuestionCost());
        //关注数量
        followerNumber.setText(String.valueOf(lecture.getFansCount()));
        //活跃度数量
        livenessNumber.setText(String.valueOf(lecture.getLiveness()));

        // The question price is shown struck through only when the promotion price differs, e.g.
        // 30 versus 20 shows ¥30 crossed out beside ¥20; when they are equal priceOld is left
        // untouched.
        if (lecture.getPromotionPrice() != lecture.getQuestionPrice()) {
            priceOld.setText("¥" + lecture.getQuestionPrice());
            //划线
            priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //提问价格
        quizPrice.setText("¥" + lecture.getPromotionPrice());
        //是否关注
        if (!lecture.isFollowed()) {
            tvNewFollow.setImageDrawable(getResources().getDrawable(R.drawable.follow_w_new));
        } else {
            tvNewFollow.setImageDrawable(getResources().getDrawable(R.drawable.follow_white_w));
        }
        //头像显示
        AvatarUtility au = new AvatarUtility(LectureActivity.this);
        au.showImage(lecture.getAvatar(), avatar);
        ratingBar.setRating((float) lecture.getLectureQuestionCost());
    }

    /**
    * @Function:      添加监听器
    **/
    public void setListener() {
        // One shared listener serves the tab labels and header buttons; the avatar and the hint
        // delete icon get their own listeners.
        OnClickListener onClickListener = new OnClickListener();
        tvNewFollow.setOnClickListener(onClickListener);
        for (TextView t : tvList) {
            t.setOnClickListener(onClickListener);
        }
        share.setOnClickListener(onClickListener);
        back.setOnClickListener(onClickListener);
        askQuestion.setOnClickListener(onClickListener);
        addFollow.setOnClickListener(onClickListener);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes lectureId under the key tid, read at click time so it reflects any update
                // made by setView.
                Intent intent = new Intent(LectureActivity.this, LectureSummaryActivity.class);
                intent.putExtra("tid", lectureId);
                startActivity(intent);
            }
        });
        toSummaryHintDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSummaryHint.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//接收讲师的一条信息
    public void acceptFollowInfo(LectureSubscrice lectureSubscrice){
        // Runs on the main thread; only an event whose tweet equals "MessageTweetEvent" jumps to
        // page 0, other values are ignored.
        if (lectureSubscrice.tweet.equals("MessageTweetEvent")){
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 设置按钮点击监听器
     */
    class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // tempIndex starts as the current tab, so buttons that are not tabs leave it unchanged
            // and the switch at the end is skipped.
            int tempIndex = currentIndex;
            switch (v.getId()) {
                case R.id.tv_lecture_sammary:
                    tempIndex = 0;
                    break;
                case R.id.tv_lecture_tweets:
                    tempIndex = 1;
                    break;
                case R.id.tv_lecture_articles:
                    tempIndex = 2;
                    break;
                case R.id.tv_lecture_qa:
                    tempIndex = 3;
                    break;
                case R.id.tv_lecture_store:
                    tempIndex = 4;
                    break;
                case R.id.lecture_share:
                    //选择微信分享的去处
                    chooseWXShareWay();
                    break;
                case R.id.lecture_return:
                    // The result is set before finish so the caller receives the current Lecture.
                    setLectureResult();
                    finish();
                    break;
                case R.id.liveness_ask_question:
                    //提问
                    askQuestion();
                    break;
                case R.id.tv_lecture_follow :
                    //关注
                    addOrDeleteFollow();
                    break;
                case R.id.ll_lecture_follow :
                    //提示信息
                    ToastUtil.showToast(FafaApplication.getInstance(), getResources().getString(R.string.follow_success) + getResources().getString(R.string.follow_lecture_nearby));
                    break;
            }
            // setCurrentItem reports the new page to MyOnPageChangeListener, which moves the
            // underline; currentIndex is assigned here only after that returns, so the listener
            // still compares against the old tab.
            if (currentIndex != tempIndex) {
                tvList.get(tempIndex).setSelected(true);
                tvList.get(currentIndex).setSelected(false);
                viewPager.setCurrentItem(tempIndex);
                currentIndex = tempIndex;
            }
        }
    }

    /**
    * @Function:      提问
    **/
    private void askQuestion() {
        Utility.isLogin(this);
    }

    /**
     * @function 添加或者删除关注
     */
    private void addOrDeleteFollow() {
        // Nothing happens until the lecturer has loaded, since the followed state decides which
        // request to send.
        if (lecture == null) {
            return;
        }
        if (!lecture.isFollowed()) {
            // Following goes through LectureBiz; this page shows the followed state only when
            // handler receives message 1 with a non-null obj.
            LectureBiz.addFollow(LectureActivity.this, lectureId);
        } else {
            // Unfollowing sends a DELETE with lectureId as a query parameter built by
            // Utility.getUrl.
            HashMap<String,String> params = new HashMap<String,String>();
            params.put("lectureId", String.valueOf(lectureId));
            String url = Utility.getUrl("https://api.service.example/api/v2/Follows", params);
            VolleyClientUtil.volleyJsonObjectDelete(context, url, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // 0 reports failure and only logs, so the page stays in the followed
                        // state; 1 reports success.
                        case 0 :
                            Log.i("tag","取消失败");

                            break;
                        case 1 :
                            //取消关注后修改本页面为未关注状态
                            tvNewFollow.setImageDrawable(getResources().getDrawable(R.drawable.follow_w_new));
                            //修改讲师为未关注状态
                            lecture.setFollowed(false);
                            // Mirrors the follow branch: one fan fewer, e.g. 42 becomes 41.
                            lecture.setFansCount(lecture.getFansCount() - 1);
                            followerNumber.setText(String.valueOf(lecture.getFansCount()));
                            break;
                    }
                }
            });
        }
    }

    /**
    * @Function:      选择微信分享的去向
    **/
    private void chooseWXShareWay(){
        final AlertDialog myDialog = new AlertDialog.Builder(this).create();
        myDialog.show();
        // The custom layout is set after show(), once the dialog window exists, and the two
        // buttons are looked up inside that window.
        myDialog.getWindow().setContentView(R.layout.alert_wxshare);
        myDialog.getWindow().findViewById(R.id.weiXinCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is passed through unchanged as the request's scene value.
                shareToWX(0);
                myDialog.cancel();
            }
        });
        myDialog.getWindow().findViewById(R.id.weiXinFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX(1);
                myDialog.cancel();
            }
        });
        Window window = myDialog.getWindow();
        // Bottom gravity anchors the share sheet to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 微信分享
     */
    private void shareToWX(final int state) {
        if (lecture == null) {
            return;
        }
        // The API object is created on the first share and reused for later ones on this page.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, initAppIdUtils.getAPP_ID(), false);
        }
        if (!api.isWXAppInstalled()) {
            Toast.makeText(LectureActivity.this, "请先安装微信", Toast.LENGTH_SHORT).show();
        } else {
            api.registerApp(initAppIdUtils.getAPP_ID());
            // handleIntent hands the page's launch intent to the SDK with this activity as the
            // handler for onReq and onResp.
            api.handleIntent(intent, this);
            // Runs on a new thread because the avatar is downloaded before the thumbnail is
            // decoded; lecture and lectureId are read when the thread runs, not when it is
            // created.
            new Thread(new Runnable() {
                public void run() {
                    WXWebpageObject widgetOb = new WXWebpageObject();
                    widgetOb.webpageUrl = "https://www.service.example/Lectures/LectureDetails/" + lectureId;
                    WXMediaMessage msg = new WXMediaMessage(widgetOb);
                    msg.title = lecture.getNickName();
                    msg.description = lecture.getIntroduction();
                    Bitmap bitmap = null;

                    // A lecturer without an avatar URL gets the app icon as the thumbnail.
                    if (lecture.getAvatar() == null) {
                        bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.icon);
                    }else {
                        String url = lecture.getAvatar();
                        // The file name is everything after the last slash, e.g. a URL ending in
                        // /img/abc.jpg gives abc.jpg, saved under /FaFa/avatar.
                        String avatarPicName = url.substring(url.lastIndexOf("/") + 1);  // 根据url得到图片名称
                        avatarPath = HttpOperateUtil.downLoadFile(url, "/FaFa/avatar", avatarPicName);// 获取到图片存放路径
                        Log.i("tag",avatarPath);
                        bitmap = BitmapFactory.decodeFile(avatarPath);
                    }
                    msg.setThumbImage(bitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction tag of the
                    // request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = state;
                    api.sendReq(req);
                }
            }).start();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.v("ShareDebug","hello world");
        String result = null;
        // The default branch sits before ERR_AUTH_DENIED, but Java matches cases by value, so
        // denied authorization still gets its own text and only other codes use the default.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK :
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL :
                result = "取消分享";
                break;
            default :
                result = "发送返回";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    /**
     * ViewPager 改变监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            // Moving right adds avg per step to offset and animates from position_one; moving left
            // subtracts from position_one and animates from offset. With avg 216, going from tab 1
            // to 3 animates 216 to 648, returning to 0 animates 648 to 0, and both fields end
            // equal.
            if (currentIndex != arg0) {
                if (currentIndex < arg0) {
                    offset += avg * (arg0 - currentIndex);
                    animation = new TranslateAnimation(position_one, offset, 0, 0);
                    position_one = offset;
                } else {
                    position_one -= avg * (currentIndex - arg0);
                    animation = new TranslateAnimation(offset, position_one, 0, 0);
                    offset = position_one;
                }
                tvList.get(arg0).setSelected(true);
                tvList.get(currentIndex).setSelected(false);
            }
            // currentIndex takes the new page, then the underline animates for 300 ms and, with
            // fill-after, stays at its end position.
            currentIndex = arg0;

            animation.setFillAfter(true);
            //动画时间
            animation.setDuration(300);
            tvBottom.startAnimation(animation);
        }
    }

    /**
     * 动画
     */
    private void InitWidth() {
        animation = new TranslateAnimation(position_one, offset, 0, 0);
        int bottomLineLength;
        tvBottom = (TextView) findViewById(R.id.tv_lecture_bottom_flg);
        ViewGroup.LayoutParams para = tvBottom.getLayoutParams();
        bottomLineLength = para.width;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取手机屏幕大小
        int screenW = dm.widthPixels;
        // Five equal slots: a 1080-pixel screen gives avg 216, and starting on tab 1 moves the
        // underline from 0 to 216, leaving position_one and offset both at 216.
        avg = screenW / 5;
        offset += avg * currentIndex;
        animation = new TranslateAnimation(position_one, offset, 0, 0);
        position_one = offset;
        animation.setFillAfter(true);
        animation.setDuration(300);
        tvBottom.startAnimation(animation);
        // Marks the starting tab label selected; the click and page listeners move the selection
        // from here on.
        tvList.get(currentIndex).setSelected(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the result before finishing, the same as the back button; the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setLectureResult();
            this.finish();
        }
        return false;
    }

    /**
     * 设置页面返回结果
     */
    private void setLectureResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Stored under the key Lectures; if the lecturer never loaded, lecture is null and the
        // caller receives a null entry.
        bundle.putSerializable("Lectures", lecture);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
    }

    @Override
    protected void onStop() {
        // When the whole app has gone to the background, the time in ms is stored and the session
        // marked inactive.
        if (Utility.isBackground(LectureActivity.this)) {
            BaseActivity.inBackground = new Date().getTime();
            BaseActivity.isActive = false;
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this page's id, the loaded lecturer's user id or else the intent extra, since
        // the static field may have been changed while another page was in front.
        lectureId = lecture != null ? lecture.getUserID() : getIntent().getIntExtra("extra_id", 0);
        // Puts back this page's handler, which another instance may have replaced in the meantime.
        if (lectureHandler != null) {
            handler = lectureHandler;
        }
        // On return from the background, adds the minutes spent away to totalBackground, e.g.
        // 90000 ms adds 1.5; setting isActive first keeps the same stretch from being counted
        // twice.
        if (!BaseActivity.isActive && BaseActivity.inBackground != 0) {
            BaseActivity.isActive = true;
            Date current = new Date();
            BaseActivity.totalBackground = BaseActivity.totalBackground
                    + (double) (current.getTime() - BaseActivity.inBackground) / 60000.0;
        }
    }

    @Override
    protected void onDestroy() {
        // Reports user behaviour with the device UUID, then removes the page from AppManager.
        BaseActivity.sendUserBehaviors(this, Utility.getUUID(getApplicationContext()));
        AppManager.getAppManager().finishActivity(this);
        // Clears the static handler only if it still holds this page's, so a handler installed by
        // another live page is kept.
        if (handler == lectureHandler) {
            handler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
