/*
 * Shows six notification switches and keeps them in step with one of two stores, chosen by login
 * state. When the user is logged out, the values are read from and written to shared preferences
 * under six fixed keys. When logged in, they are fetched from and posted to the server through the
 * Retrofit API. onCreate sizes the title bar, then initData fills the switches once; after that,
 * every switch tap gathers all six states into one Notice and hands it to
 * postNotificationSettings. The login check runs again on each save, so the store used follows the
 * login state at that moment.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Notice;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class NotificationSettingActivity extends BaseActivity {
    /**
     * Each field marked with BindView is filled by ButterKnife.bind in onCreate, and none of them
     * may be touched before that call.
     */
    @BindView(R.id.ibBack)
    AppCompatImageButton ibBack;
    @BindView(R.id.tvTitleText)
    AppCompatTextView tvTitleText;
    @BindView(R.id.sw_textlive)
    SwitchCompat swTextLive;
    @BindView(R.id.tv_textlive)
    AppCompatTextView tvTextLive;
    @BindView(R.id.tv_tweet)
    AppCompatTextView tvTweet;
    @BindView(R.id.sw_tweet)
    SwitchCompat swTweet;
    @BindView(R.id.tv_article)
    AppCompatTextView tvArticle;
    @BindView(R.id.sw_article)
    SwitchCompat swArticle;
    @BindView(R.id.sw_store)
    SwitchCompat swStore;
    @BindView(R.id.tv_store)
    AppCompatTextView tvStore;
    @BindView(R.id.sw_lesson)
    SwitchCompat swLesson;
    @BindView(R.id.tv_lesson)
    AppCompatTextView tvLesson;
    @BindView(R.id.sw_qa)
    SwitchCompat swQa;
    @BindView(R.id.tv_qa)
    AppCompatTextView tvQa;
    @BindView(R.id.view_notifi)
    LinearLayout view_notifi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //    深色状态栏字体设置不成功时，改用半透明黑色状态栏
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout; the switch fields that initData uses below stay null until this line runs.
        ButterKnife.bind(this);
        //得到状态栏的高度
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        // The title view needs room for the status bar as well, because the root was set not to
        // fit system windows and the status bar is translucent, so content draws underneath it.
        int mActionBar = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        //计算总高度的状态加标题栏的高度
        int height = statusHeight + mActionBar;
        //将计算好的title高度设置为toolbar的高度(toolbar高度为状态+标题栏)
        ConstraintLayout.LayoutParams layoutParmas = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
        // The new LayoutParams replace the title view's layout params completely, leaving only
        // MATCH_PARENT width and the computed height.
        findViewById(R.id.ll_setting_title).setLayoutParams(layoutParmas);
        setCommonTitle(R.string.title_message_setting);
        // Loading the values calls setChecked, which does not fire the switches' click listeners,
        // so filling them here does not trigger a save.
        initData();
        //打开通知设置
       view_notifi.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               openNotificationSettings();
           }
       });
    }

    /**
     * Logged out, each switch reads its own key: 1 is QA, 2 tweet, 3 text live, 4 store, 5 article
     * and 6 lesson. postNotificationSettings writes with the same pairing, so changing one side
     * alone would swap settings between switches.
     */
    private void initData(){
        //如果未登录，则获取偏好设置
        if(!FFLoginManager.getInstance().mIsLogin()){
            swQa.setChecked(FFFileTools.getBooleanFromSharedPreferences("NotificationSetting1"));
            swTweet.setChecked(FFFileTools.getBooleanFromSharedPreferences("NotificationSetting2"));
            swTextLive.setChecked(FFFileTools.getBooleanFromSharedPreferences("NotificationSetting3"));
            swStore.setChecked(FFFileTools.getBooleanFromSharedPreferences("NotificationSetting4"));
            swArticle.setChecked(FFFileTools.getBooleanFromSharedPreferences("NotificationSetting5"));
            swLesson.setChecked(FFFileTools.getBooleanFromSharedPreferences("NotificationSetting6"));
        }else {
            // bindToLifecycle ends the stream at the matching lifecycle event, so a reply that
            // arrives after the activity has gone does not reach the callbacks.
            NetWorkManager.getRequestApi()
                    .getNotificationSettings(getHeaders("fafa-app"))
                    .compose(this.bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<Notice>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                        @Override
                        public void onNext(Response<Notice> response) {
                            if(response.isSuccessful()){
                                Notice notice=response.body();
                                // A successful reply with an empty body is shown as all six
                                // switches off, and the switches stay enabled.
                                if(notice!=null){
                                    // The server fields differ from the switch names: store maps
                                    // to commodity, lesson to product and QA to answer. onClick
                                    // and postNotificationSettings use the same pairing.
                                    swQa.setChecked(notice.isAnswerNotification());
                                    swTweet.setChecked(notice.isTweetNotification());
                                    swTextLive.setChecked(notice.isTextLiveNotification());
                                    swStore.setChecked(notice.isCommodityNotification());
                                    swArticle.setChecked(notice.isArticleNotification());
                                    swLesson.setChecked(notice.isProductNotification());
                                }else {
                                    swQa.setChecked(false);
                                    swArticle.setChecked(false);
                                    swLesson.setChecked(false);
                                    swStore.setChecked(false);
                                    swTextLive.setChecked(false);
                                    swTweet.setChecked(false);
                                }

                            }else {
                                // Non-2xx replies are routed to onError, which shows the message
                                // and disables the switches so the layout defaults are not sent.
                                onError(new Throwable(response.message()));
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Also reached on transport failures such as no connection. Only
                            // tapping is blocked; the checked states are left as they were.
                            ToastUtil.showToast(e.getMessage());
                            swQa.setEnabled(false);
                            swTweet.setEnabled(false);
                            swTextLive.setEnabled(false);
                            swStore.setEnabled(false);
                            swArticle.setEnabled(false);
                            swLesson.setEnabled(false);
                        }
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * All six switches share this handler, and the clicked view is never inspected because the
     * full set is sent every time. A switch has already toggled by the time its click listener
     * runs, so isChecked gives the new state. Example: tweet is on and the user taps it, so the
     * Notice goes out with tweet false and the other five as shown.
     */
    @OnClick({R.id.sw_tweet, R.id.sw_article, R.id.sw_store, R.id.sw_lesson, R.id.sw_qa, R.id.sw_textlive})
    public void onClick(View view) {
        Notice notice=new Notice();
        notice.setTweetNotification(swTweet.isChecked());
        notice.setTextLiveNotification(swTextLive.isChecked());
        notice.setArticleNotification(swArticle.isChecked());
        notice.setCommodityNotification(swStore.isChecked());
        notice.setProductNotification(swLesson.isChecked());
        notice.setAnswerNotification(swQa.isChecked());
        postNotificationSettings(notice);
    }

    /**
     * Logged out, the six values are saved locally under the keys initData reads, and nothing is
     * sent.
     */
    private void postNotificationSettings(Notice notice){
        if(!FFLoginManager.getInstance().mIsLogin()){
            FFFileTools.putBooleanToSharedPreferences("NotificationSetting1",notice.isAnswerNotification());
            FFFileTools.putBooleanToSharedPreferences("NotificationSetting2",notice.isTweetNotification());
            FFFileTools.putBooleanToSharedPreferences("NotificationSetting3",notice.isTextLiveNotification());
            FFFileTools.putBooleanToSharedPreferences("NotificationSetting4",notice.isCommodityNotification());
            FFFileTools.putBooleanToSharedPreferences("NotificationSetting5",notice.isArticleNotification());
            FFFileTools.putBooleanToSharedPreferences("NotificationSetting6",notice.isProductNotification());
            return;
        }
       // The reply body is not read. On failure only a toast is shown, and the switches are not
       // moved back.
       NetWorkManager.getRequestApi()
               .postNotificationSettings(getHeaders("fafa-app"),notice)
               .compose(this.bindToLifecycle())
               .compose(SchedulerProvider.getInstance().applySchedulers())
               .subscribe(new Observer<Response<Notice>>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                   }
                   @Override
                   public void onNext(Response<Notice> response) {
                        if(!response.isSuccessful()){
                          onError(new Throwable(response.message()));
                        }
                   }
                   @Override
                   public void onError(Throwable e) {
                       ToastUtil.showToast(e.getMessage());
                   }
                   @Override
                   public void onComplete() {

                   }
               });

    }

    /**
     * The package name extra selects this app's page in the system notification settings, which is
     * separate from the six in-app switches.
     */
    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }
}
