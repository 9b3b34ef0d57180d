/*
 * Drives the personal center screen: it shows the user's avatar, name, coin and follow counts,
 * sign-in state, recent study records, an unread-message badge and a banner of themes, and routes
 * taps on its many entries to other screens. onCreateView inflates the layout once, binds the
 * fields with ButterKnife and caches the root view. initView builds the study list adapter,
 * renders user info, registers the unread callback and sizes the banner. Each onResume reloads
 * user data through FFLoginManager, re-renders through initUserInfo and requests banner themes
 * again. Taps go to one onClick switch whose cases are mostly gated by Utility.isLogin, and
 * screens started for a result, including the QR scan from scanAction, come back through
 * onActivityResult.
 */
package tech.garrador.fafa.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tarena.utils.ImageCircleView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_assistant.FFIMManagerActivity;
import tech.garrador.fafa.activity.ff_mine_teacher.FFMyOpnitionActivity;
import tech.garrador.fafa.activity.ff_mine_teacher.FFTextPublicActivity;
import tech.garrador.fafa.activity.ff_mine_teacher.FFVoicePublicActivity;
import tech.garrador.fafa.activity.ff_myachievement.FFMyAchievementActivity;
import tech.garrador.fafa.activity.ff_mydownload.FFMyDownloadActivity;
import tech.garrador.fafa.activity.ff_mypoints.FFMyPointsActivity;
import tech.garrador.fafa.activity.ff_qrcode.FFQRCodeActivity;
import tech.garrador.fafa.activity.ff_qrcode.FFQRCodeResultActivity;
import tech.garrador.fafa.activity.ff_qrcode.FFQRCodeResultLoginActivity;
import tech.garrador.fafa.activity.ff_qrcode.FFQRCodeResultWebActivity;
import tech.garrador.fafa.activity.ff_setting.SetActivity;
import tech.garrador.fafa.activity.ff_tim.FFTIMBookActivity;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.BookmarksActivity;
import tech.garrador.fafa.activity.old_activity.CustomerAccountActivity;
import tech.garrador.fafa.activity.old_activity.LectureAndQuestionActivity;
import tech.garrador.fafa.activity.old_activity.LectureListActivity;
import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.activity.old_activity.MessageActivity;
import tech.garrador.fafa.activity.old_activity.MyCommentActivity;
import tech.garrador.fafa.activity.old_activity.MyOrderMainActivity;
import tech.garrador.fafa.activity.old_activity.MyStoreActivity;
import tech.garrador.fafa.activity.old_activity.MyTicketMainActivity;
import tech.garrador.fafa.activity.old_activity.NoviceTurorialActivity;
import tech.garrador.fafa.activity.old_activity.PayPingRechargeActivity;
import tech.garrador.fafa.activity.old_activity.PayPingRechargeHistoryActivity;
import tech.garrador.fafa.activity.old_activity.PersonLessonListActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.ServiceActivity;
import tech.garrador.fafa.activity.old_activity.SpeakActivity;
import tech.garrador.fafa.activity.old_activity.StudyRecordsListActivity;
import tech.garrador.fafa.activity.old_activity.VipDetailsActivity;
import tech.garrador.fafa.adapter.PersonStudyLessonAdapter;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.StudyRecordsResponse;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFIMManager;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonmanager.FFMediaManager;
import tech.garrador.fafa.ffcommonmanager.FFTPNSUtily;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.ScreenUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * Apart from the fields bound in onCreateView, the fragment keeps three pieces of state: the
 * isLogin flag, the study list adapter and the cached root view. The teacher section and the
 * assistant section are each four views (top line, title, grid, bottom line) that initUserInfo
 * shows or hides together.
 */
public class PersonalCenterFragment extends BaseFragment{

    @BindView(R.id.icv_user_avatar)
    ImageCircleView icvUserAvatar;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_service)
    AppCompatTextView tvService;
    /**
     * Tapping this row opens the follow list (LectureListActivity with fromWhere "follow") under
     * request code 1003; tvFocus shows the count it leads to.
     */
    @BindView(R.id.ll_focus_title)
    LinearLayout llFocusTitle;
    /**
     * Holds getFollow() from the mine-home user data, or "0" when that data is absent.
     */
    @BindView(R.id.tv_focus)
    AppCompatTextView tvFocus;
    @BindView(R.id.tv_focus_title)
    AppCompatTextView tvFocusTitle;
    /**
     * Tap target for daily sign-in; the ll_sign case in onClick checks login and the cached
     * sign-in flag before calling signIn.
     */
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    /**
     * Reads "已签到" when the cached user reports isPointSignIn(), otherwise "签到". signIn also sets
     * it to "已签到" right after a successful request, before the refreshed user data arrives.
     */
    @BindView(R.id.tv_sign_in_title)
    AppCompatTextView tvSignInTitle;
    @BindView(R.id.tv_study_record)
    AppCompatTextView tvStudyRecode;
    /**
     * Horizontal list of recent study records; its adapter is created in initStudyView and its
     * rows are replaced by initStudyData.
     */
    @BindView(R.id.rv_study_recode)
    RecyclerView rvStudyRecode;
    @BindView(R.id.iv_sign_in)
    AppCompatImageView ivSignIn;
    @BindView(R.id.rl_study_record)
    ConstraintLayout rlStudyRecord;
    /**
     * Its height is computed from the screen width in initBannerView, and its pages come from
     * setBannerData.
     */
    @BindView(R.id.mine_convenientBanner)
    ConvenientBanner mineConvenientBanner;
    /**
     * Placeholder shown while the banner has nothing to display: visible when the themes request
     * fails or returns an empty list, hidden once at least one theme has been set.
     */
    @BindView(R.id.iv_banner_back)
    AppCompatImageView ivBannerBack;
    /**
     * ButterKnife throws when a required bound view is absent, so the id must match a view in
     * this layout.
     */
    @BindView(R.id.text_view_red_num)
    AppCompatTextView textView_redNum;          //未读消息数
    @BindView(R.id.gl_mine_account)
    LinearLayout glMineAccount;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_mine_account)
    AppCompatTextView tvMineAccount;
    @BindView(R.id.tv_account_details)
    AppCompatTextView tvAccountDetails;
    @BindView(R.id.tv_recharge)              //充值
    AppCompatTextView tvRecharge;
    /**
     * Shows the user's points count, or "0" without mine-home data. After a sign-in it briefly
     * shows the locally summed value until refreshUserInfo re-renders from reloaded data.
     */
    @BindView(R.id.tv_facoin)              //发币币数量
    AppCompatTextView tvFacoin;
    @BindView(R.id.tv_facoin_title)              //发币币标题
    AppCompatTextView tvFacoinTitle;
    @BindView(R.id.tv_recharge_recode)              //充值记录
    AppCompatTextView tvRechargeRecode;
    @BindView(R.id.tv_mine_subscribe)              // 我的订阅
    AppCompatTextView tvMineSubscribe;
    @BindView(R.id.tv_wait_pay)              //待付款
    AppCompatTextView tvWaitPay;
    @BindView(R.id.tv_to_confirm)              //待收货
    AppCompatTextView tvToConfirm;
    @BindView(R.id.tv_all_order)              //全部订单
    AppCompatTextView tvAllOrder;
    @BindView(R.id.tv_my_comment)              //我的评论
    AppCompatTextView tvMyComment;
    @BindView(R.id.tv_box)              //我的书箱
    AppCompatTextView tvBox;
    @BindView(R.id.tv_my_quiz)
    AppCompatTextView tvMyQuiz;
    @BindView(R.id.tv_my_bookmark)               //我的书签
    AppCompatTextView tvMyBookmark;
    @BindView(R.id.tv_novice_tutorial)           //新手教程
    AppCompatTextView tvNoviceTutorial;
    @BindView(R.id.tv_feed_back)                  //发币吐槽
    AppCompatTextView tvFeedBack;
    @BindView(R.id.tv_other)                 //其他
    AppCompatTextView tvOther;
    /*顶部*/
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.ib_scan)                     //扫描二维码
    AppCompatImageButton ibScan;
    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    /**
     * Opens MessageActivity without a login check, unlike most entries.
     */
    @BindView(R.id.ib_notice)                   //发币消息
    AppCompatImageButton ibNotice;
    @BindView(R.id.ib_setting)                  //设置
    AppCompatImageButton ibSetting;
    @BindView(R.id.tv_learning)                   //学习中心
    AppCompatTextView tvLearning;
    @BindView(R.id.tv_all_lesson)                 //全部课程
    AppCompatTextView tvAllLesson;
    @BindView(R.id.tv_my_ticket)
    AppCompatTextView tvMyTicket;                 //我的票券
    /**
     * Declared as a RelativeLayout although its name has a tv prefix; its tap opens
     * VipDetailsActivity without a login check.
     */
    @BindView(R.id.tv_my_vip)
    RelativeLayout tvMyVip;                 //开通vip
    /**
     * Its tap opens FFTIMListActivity; the separate tv_achievements entry is the one that opens
     * FFMyAchievementActivity.
     */
    @BindView(R.id.tv_my_achievement)
    AppCompatTextView tvMyAchievement;
    /**
     * This view and the next three form the teacher section, shown only when the user is marked as
     * a teacher or has one fixed user id.
     */
    @BindView(R.id.line_teacher_top)
    View view_teacher_line_top;
    @BindView(R.id.text_teacher_top)
    AppCompatTextView text_teacher_top;
    @BindView(R.id.grid_teacher_back)
    LinearLayout grid_teacher_back;
    @BindView(R.id.line_teacher_bottom)
    View view_teacher_line_bottom;
    /**
     * This view and the next three form the assistant section, shown only for user roles 2 and 3.
     */
    @BindView(R.id.line_assistant_top)
    View view_assistant_line_top;
    @BindView(R.id.text_assistant_top)
    AppCompatTextView text_assistant_top;
    @BindView(R.id.grid_assistant_back)
    LinearLayout grid_assistant_back;
    @BindView(R.id.line_assistant_bottom)
    View view_assistant_line_bottom;

    /**
     * Set by initUserInfo: true only when mine-home data exists and FafaApplication.isLoggedIn()
     * holds, false in both other branches.
     */
    private Boolean isLogin = false;
    /**
     * Created once by initStudyView. initStudyData replaces its data and the login-prompt branch
     * of initUserInfo empties it, so both depend on initStudyView having run first.
     */
    private PersonStudyLessonAdapter personStudyLessonAdapter;

    /**
     * Cached root view, inflated and bound once in onCreateView and returned again on later calls,
     * so the bound fields and the listeners set there stay attached to it.
     */
    private View mLayoutView;

    /**
     * Public no-argument constructor, which the platform uses when it re-creates the fragment
     * after process death or a configuration change.
     */
    public PersonalCenterFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // The study strip's adapter exists before initUserInfo fills or clears it.
        initStudyView();

        // Renders whatever user data FFLoginManager holds at this moment; onResume later calls
        // refreshUserInfo, which reloads that data and renders it again.
        initUserInfo();

        // Runs after the views are bound, because the unread callback it registers writes to
        // textView_redNum.
        initRedNumber();

        // Sizes the banner and issues the first themes request.
        initBannerView();

    }

    @Override
    protected void initInstance() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void setViewData() {

    }

    /*--------------------------------------------------------------初始化方法-----------------------------------------------------------------------*/

    /*--------------------------------------------------初始化用户信息-------------------------------------------------------*/

    private void initUserInfo() {

        // Three cases: without mine-home data the screen falls back to a default avatar, zero
        // counts and hidden role sections. With that data the avatar, coins, follows and sign-in
        // label come from FFLoginManager, and then FafaApplication.isLoggedIn() decides between
        // the full logged-in view (name, study records, role sections) and a login prompt with the
        // study list cleared and role sections hidden.
        if(null != FFLoginManager.getInstance().getUser_mineHome()){
            GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(),FFLoginManager.getInstance().getUser_root().getAvatarPicName(),icvUserAvatar);
            String nickName = FFLoginManager.getInstance().getUser_root().getNickName();
            // isLogin becomes true here and is set back to false in the login-prompt branch when
            // isLoggedIn() fails.
            isLogin = true;

            tvService.setVisibility(View.VISIBLE);
            // String.valueOf is needed because setText with a bare int would be taken as a string
            // resource id.
            tvFacoin.setText(String.valueOf(FFLoginManager.getInstance().getUser_root().getPointsCount()));
            tvFocus.setText(String.valueOf(FFLoginManager.getInstance().getUser_mineHome().getFollow()));
            if(FFLoginManager.getInstance().getUser_root().isPointSignIn()){
                tvSignInTitle.setText("已签到");
            }else{
                tvSignInTitle.setText("签到");
            }

            if(FafaApplication.isLoggedIn()){
                isLogin = true;
                // TextUtils.isEmpty covers both null and "", so either falls back to the
                // placeholder label "用户昵称".
                if(!TextUtils.isEmpty(nickName)){
                    tvUserName.setText(nickName);
                }else{
                    tvUserName.setText("用户昵称");
                }

                // Runs on every render of a logged-in user, so each onResume and each successful
                // sign-in triggers a new study history request.
                initStudyData();

                // The teacher section shows when getIsTeacher() returns the string "true" or the
                // user id equals one fixed literal. Both comparisons are on strings, so any other
                // text such as "1" keeps the section hidden.
                if (FFLoginManager.getInstance().getUser_root().getIsTeacher().equals("true") || FFLoginManager.getInstance().getUserID().equals("16706")) {
                    view_teacher_line_top.setVisibility(View.VISIBLE);
                    text_teacher_top.setVisibility(View.VISIBLE);
                    grid_teacher_back.setVisibility(View.VISIBLE);
                    view_teacher_line_bottom.setVisibility(View.VISIBLE);
                } else {
                    view_teacher_line_top.setVisibility(View.GONE);
                    text_teacher_top.setVisibility(View.GONE);
                    grid_teacher_back.setVisibility(View.GONE);
                    view_teacher_line_bottom.setVisibility(View.GONE);

                }

                // The assistant section shows only for user roles 2 and 3; every other role value
                // hides it.
                if (FFLoginManager.getInstance().getUser_root().getUserRole()==2 || FFLoginManager.getInstance().getUser_root().getUserRole()==3) {
                    view_assistant_line_top.setVisibility(View.VISIBLE);
                    text_assistant_top.setVisibility(View.VISIBLE);
                    grid_assistant_back.setVisibility(View.VISIBLE);
                    view_assistant_line_bottom.setVisibility(View.VISIBLE);

                } else {
                    view_assistant_line_top.setVisibility(View.GONE);
                    text_assistant_top.setVisibility(View.GONE);
                    grid_assistant_back.setVisibility(View.GONE);
                    view_assistant_line_bottom.setVisibility(View.GONE);

                }

            }else{
                isLogin = false;
                tvUserName.setText("请点击登录");

                // Clears study records left over from a previous login.
                try {
                    personStudyLessonAdapter.setNewData(new ArrayList<>());
                }catch (Exception e){
                    e.printStackTrace();
                }

                view_teacher_line_top.setVisibility(View.GONE);
                text_teacher_top.setVisibility(View.GONE);
                grid_teacher_back.setVisibility(View.GONE);
                view_teacher_line_bottom.setVisibility(View.GONE);

                view_assistant_line_top.setVisibility(View.GONE);
                text_assistant_top.setVisibility(View.GONE);
                grid_assistant_back.setVisibility(View.GONE);
                view_assistant_line_bottom.setVisibility(View.GONE);
            }
        }else{
            // Without mine-home data the bundled user_avatar drawable is shown and the service
            // entry is hidden. This is the only branch that hides tvService; the login-prompt
            // branch above leaves it visible.
            Glide.with(FafaApplication.getInstance()).load(Integer.valueOf(R.mipmap.user_avatar)).into(icvUserAvatar);
            tvUserName.setText("请点击登录");
            isLogin = false;
            tvService.setVisibility(View.GONE);
            tvFacoin.setText("0");
            tvFocus.setText("0");
            tvSignInTitle.setText("签到");

            view_teacher_line_top.setVisibility(View.GONE);
            text_teacher_top.setVisibility(View.GONE);
            grid_teacher_back.setVisibility(View.GONE);
            view_teacher_line_bottom.setVisibility(View.GONE);

            view_assistant_line_top.setVisibility(View.GONE);
            text_assistant_top.setVisibility(View.GONE);
            grid_assistant_back.setVisibility(View.GONE);
            view_assistant_line_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Every id handled in the switch below must also appear in this list, because a case whose id
     * is missing here never receives a click.
     */
    @OnClick({R.id.icv_user_avatar, R.id.tv_user_name, R.id.tv_focus, R.id.ll_focus_title, R.id.ll_sign, R.id.tv_study_record,
            R.id.tv_recharge_recode, R.id.tv_mine_subscribe, R.id.tv_recharge, R.id.tv_account_details, R.id.tv_wait_pay,
            R.id.tv_my_comment, R.id.tv_box, R.id.tv_my_quiz, R.id.tv_my_bookmark, R.id.tv_novice_tutorial, R.id.tv_feed_back, R.id.ib_back, R.id.tv_my_ticket, R.id.tv_my_vip, R.id.tv_service, R.id.tv_my_achievement,
            R.id.tv_all_order, R.id.tv_to_confirm, R.id.ib_notice, R.id.ib_setting, R.id.ib_scan, R.id.tv_all_lesson, R.id.tv_mine_lesson, R.id.tv_facoin, R.id.tv_facoin_title,
            R.id.tv_text_tweet, R.id.tv_voice_tweet, R.id.tv_my_opinion, R.id.tv_contacts, R.id.tv_im_manager
            ,R.id.tv_achievements, R.id.tv_my_points})

    public void onClick(View view) {
        // The host activity is fetched once and serves both as the context for the login check and
        // as the Intent's source; one Intent object is filled by whichever case runs.
        BaseActivity baseActivity = getBaseActivity();
        Intent intent = new Intent();
        // Cases that start a screen for a result use 1001 for login, 1002 for settings, 1003 for
        // the follow list and questions, and 1004 for recharge. onActivityResult sends each of
        // them to refreshUserView when it returns RESULT_OK. Cases that return early after a
        // failed Utility.isLogin start nothing.
        switch (view.getId()) {
            case R.id.ib_setting:                          //设置
                clickSettingAction();
                break;
            case R.id.icv_user_avatar:                     //用户头像
            // The avatar and the name share clickUserInfo, which picks settings or login depending
            // on the login state.
            case R.id.ic_user_avatar:
            case R.id.tv_user_name:                        //用户
                clickUserInfo();
                break;
            case R.id.ll_focus_title:                     //关注列表跳转
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, LectureListActivity.class);
                intent.putExtra("fromWhere", "follow");
                startActivityForResult(intent, 1003);
                break;
            case R.id.ll_sign:                              //签到
                // The cached isSignIn flag is checked first, so an already signed-in user gets a
                // toast without a request. The server can still answer "-1" when the cache is
                // stale, and signIn reports that as a repeat.
                if(Utility.isLogin(getActivity())){
                    if(!isSignIn()){
                        signIn();
                    }else{
                        ToastUtil.showToast("已签到");
                    }
                }
                break;
            case R.id.tv_study_record:
            case R.id.tv_study_recode:

                if(Utility.isLogin(getActivity())){
                    intent.setClass(baseActivity, StudyRecordsListActivity.class);
                    startActivity(intent);
                }

                break;
            // Finishes the host activity rather than only removing this fragment.
            case R.id.ib_back:
                getBaseActivity().finish();
                break;
            case R.id.tv_mine_subscribe:                    //我的订阅
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFMyDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_account_details:                    //余额
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, CustomerAccountActivity.class);
                intent.putExtra("fromWhere", "MeFragment");
                startActivity(intent);
                break;
            // The order screens share MyOrderMainActivity and differ only in the extra_tab index:
            // 1 here, 0 for all orders and 3 for items to confirm.
            case R.id.tv_wait_pay:                    //待付款
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, MyOrderMainActivity.class);
                intent.putExtra("extra_tab", 1);
                startActivity(intent);
                break;
            case R.id.tv_my_comment:                        //我的评论
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, MyCommentActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_box:                               //我的书箱
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, MyStoreActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_quiz:                           //我的提问
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, LectureAndQuestionActivity.class);
                intent.putExtra("fromWhere", "myQuestion");
                startActivityForResult(intent, 1003);
                break;
            case R.id.tv_my_bookmark:                       //我的书签
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity,  BookmarksActivity.class);
                startActivity(intent);
                break;
            // Recharge is started under result code 1004, so a completed payment returning
            // RESULT_OK reaches onActivityResult.
            case R.id.tv_recharge:
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, PayPingRechargeActivity.class);
                startActivityForResult(intent, 1004);
                break;
            case R.id.tv_recharge_recode:                   //充值记录
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, PayPingRechargeHistoryActivity.class);
                startActivity(intent);
                break;
            // VIP details, the novice tutorial, feedback and messages open without a login check.
            case R.id.tv_my_vip:                         //开通vip
                intent.setClass(baseActivity, VipDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_novice_tutorial:                //新手教程
                intent.setClass(baseActivity, NoviceTurorialActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_ticket:                      //我的票券
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, MyTicketMainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_service:                      //客服
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity,  ServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_feed_back:                     //发币吐槽
                intent.setClass(baseActivity,  SpeakActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_notice:                      //发币消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            // Scanning needs login first and then the camera permission, which scanAction handles.
            case R.id.ib_scan:                          //扫描二维码
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                scanAction();
                break;
            // Both lesson entries open the same lesson list.
            case R.id.tv_all_lesson:                        //全部课程
            case R.id.tv_mine_lesson:                       //我的课程
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity,  PersonLessonListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_facoin:                            //发币币
            // The coin count and its title open the same points screen, and the case for
            // R.id.tv_my_points opens it too.
            case R.id.tv_facoin_title:                            //发币币
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity,  FFMyPointsActivity.class);
                startActivity(intent);

                break;

            case R.id.tv_all_order:
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, MyOrderMainActivity.class);
                intent.putExtra("extra_tab", 0);
                startActivity(intent);
                break;
            case R.id.tv_to_confirm:
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, MyOrderMainActivity.class);
                intent.putExtra("extra_tab", 3);
                startActivity(intent);
                break;
            case R.id.tv_my_achievement:
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFTIMListActivity.class);

                startActivity(intent);
                break;
            case R.id.tv_achievements:
                //我的成就
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFMyAchievementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_points:
                //我的积分
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFMyPointsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_im_manager:
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFIMManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_text_tweet:
                //文字公开课页面
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFTextPublicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_opinion:
                //我的意见页面
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFMyOpnitionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_voice_tweet:
                //语音公开课页面
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFVoicePublicActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_contacts:
                if(!Utility.isLogin(baseActivity)){
                    return;
                }
                intent.setClass(baseActivity, FFTIMBookActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * A logged-in user goes to settings under request code 1002. Otherwise the login screen opens
     * with extra_type 2 under 1001, and either result with RESULT_OK reaches onActivityResult.
     */
    private void clickUserInfo() {
        Intent intent = new Intent();
        if(FafaApplication.isLoggedIn()){
            intent.setClass(getActivity(),  SetActivity.class);
            startActivityForResult(intent, 1002);
        }else{
            intent.setClass(getActivity(),  LoginMainActivity.class);
            intent.putExtra("extra_type", 2);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Settings opens whatever the login state, under the same request code 1002 as the avatar tap
     * for a logged-in user.
     */
    private void clickSettingAction() {
        Intent intent = new Intent();
        intent.setClass(getActivity(),  SetActivity.class);
        startActivityForResult(intent, 1002);
    }

    //是否签到过的方法
    private boolean isSignIn(){
        // Reads the cached flag on user_root, which changes only when refreshUserInfo reloads the
        // user; signIn updates the label but not this flag.
        return FFLoginManager.getInstance().getUser_root().isPointSignIn();
    }

    /**
     * Shows a wait toast, requests the sign-in points and hides the toast in both callbacks. The
     * success object is a string whose value decides which dialog appears.
     */
    private void signIn(){
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestGetSignInPoint(getBaseActivity(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getActivity());
                String points = (String) object;
                // "-1" means the day was already signed, and any other value is taken as the
                // number of points gained.
                if(points.equals("-1")){
                    new AlertDialog.Builder(getBaseActivity())
                            .setTitle("重复签到")
                            .setMessage("您已完成今日签到，不可重复签到！")
                            .setPositiveButton("确定", null)
                            .show();
                }else{
                    new AlertDialog.Builder(getBaseActivity())
                            .setTitle("签到成功")
                            .setMessage("恭喜您获得" + points + "积分")
                            .setPositiveButton("确定", null)
                            .show();

                    //本地积分加
                    try {
                        // Adds the awarded points to the cached count for immediate display: for
                        // example, 120 cached plus "5" shows 125. A non-numeric string throws
                        // NumberFormatException inside this try, which skips the label change and
                        // the refresh.
                        int faCoins = FFLoginManager.getInstance().getUser_root().getPointsCount() + Integer.valueOf(points);
                        tvFacoin.setText(String.valueOf(faCoins));
                        tvSignInTitle.setText("已签到");

                        // Reloads the user from the server so that the label and the count come
                        // from reloaded data rather than from the local sum.
                        refreshUserInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void errorBackup(String content) {
                // On failure the wait toast is hidden and the server's message is shown as a
                // toast.
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(content);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled login, settings, follow, question,
     * recharge or scan screen changes nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case 1001:
                case 1002:
                case 1003:
                case 1004:

                    refreshUserView();
                    break;
                // The scan request code comes from IntentIntegrator, so parseActivityResult
                // recognises the result as its own.
                case IntentIntegrator.REQUEST_CODE:
                    dealScanResultAction(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A reused root may still be attached to the previous container. A View can have only one
        // parent, so it is detached before being returned; otherwise adding it again would throw
        // IllegalStateException.
        if (mLayoutView != null) {
            ViewGroup viewGroup = (ViewGroup) mLayoutView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mLayoutView);
            }
        } else {
            // Inflation, binding and the extra listeners happen only on this first call.
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
            // The teacher's text and voice tweet entries and the assistant's contacts and IM administration are in onClick's list, not in the generated binding.
            mLayoutView.findViewById(R.id.tv_text_tweet).setOnClickListener(this::onClick);
            mLayoutView.findViewById(R.id.tv_voice_tweet).setOnClickListener(this::onClick);
            mLayoutView.findViewById(R.id.tv_contacts).setOnClickListener(this::onClick);
            mLayoutView.findViewById(R.id.tv_im_manager).setOnClickListener(this::onClick);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_personal_center, container, false);
    }

    private void refreshUserView(){
    }

    /**
     * Asks FFLoginManager to reload the user and re-renders on the UI thread whatever the outcome.
     * The outer and the inner callbacks all call initUserInfo, so a failed reload still redraws
     * from the data the manager already holds.
     */
    private void refreshUserInfo() {
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {
            @Override
            public void successfulBackup(Object object) {
                // The render is posted through the activity's UI-thread helper because
                // initUserInfo changes views.
                FFCommonTools.getActivityRunOnUiThread(getBaseActivity(), new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        initUserInfo();
                    }

                    @Override
                    public void errorBackup(String content) {
                        initUserInfo();
                    }
                });
            }
            @Override
            public void errorBackup(String content) {
                FFCommonTools.getActivityRunOnUiThread(getBaseActivity(), new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        initUserInfo();
                    }

                    @Override
                    public void errorBackup(String content) {
                        initUserInfo();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, including back from login, settings or recharge, so
        // user data and banner themes are requested again each time.
        super.onResume();
        refreshUserInfo();
        //获取轮播图
        initTopBannerData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /*--------------------------------------------------初始化学习记录-------------------------------------------------------*/

    private void initStudyView() {
        // The adapter starts with an empty list and is filled later by initStudyData.
        ArrayList<StudyRecordsResponse> lessonArrayList = new ArrayList<>();
        personStudyLessonAdapter = new PersonStudyLessonAdapter(lessonArrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStudyRecode.setLayoutManager(linearLayoutManager);
        // setHasFixedSize(true) tells the RecyclerView that data changes do not change its own
        // size, so it can skip re-measuring itself on updates.
        rvStudyRecode.setHasFixedSize(true);
        rvStudyRecode.setAdapter(personStudyLessonAdapter);
        personStudyLessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's objectId is used as the product id, and its studyDuration is passed
                // on as extra_restrictions.
                StudyRecordsResponse studyRecordsResponse = (StudyRecordsResponse) adapter.getData().get(position);
                if(null != studyRecordsResponse){
                    int productId = studyRecordsResponse.getObjectId();
                    int duration = studyRecordsResponse.getStudyDuration();
                   getProductGroupId(productId,duration);
                }

            }
        });
    }

    private void initStudyData() {

        // With no network a toast is shown and the current rows stay; a failed request leaves them
        // the same way, since errorBackup is empty.
        if(Utility.isInternetAvailable(getActivity())){
            FFHttpRequestManager.requestGetStudyHistoryList(getBaseActivity(), 0, 1, 6, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object object) {
                    List<StudyRecordsResponse> studyRecordsResponses = (List<StudyRecordsResponse>) object;
                    // Replaces all rows with the returned list.
                    personStudyLessonAdapter.setNewData(studyRecordsResponses);
                }

                @Override
                public void errorBackup(String content) {

                }
            });
        }else{
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    //跳转详情方法
    private void getProductGroupId(int productId, int duration) {
        // Fetches the course detail for the tapped record and opens AudioPlayActivity when
        // productTypeId is 3, otherwise ProductActivity; both get the product id and the studied
        // duration. For example, a record with objectId 42 and duration 300 whose detail has type
        // 3 opens the audio player with extra_restrictions 300.
        if(Utility.isInternetAvailable(getActivity())){
            FFHttpRequestManager.requestGetCourseDetail(getBaseActivity(), productId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object object) {
                    Lesson product = (Lesson) object;
                    int productTypeId = product.getProductTypeId();

                    Intent intent = new Intent();
                    if (productTypeId ==3) {
                        intent.setClass(getActivity(), AudioPlayActivity.class);
                        intent.putExtra("fromWhere", "records");
                        intent.putExtra("extra_id", product.getProductId());
                        // Putting the Lesson itself into the Intent compiles only because Lesson
                        // is Serializable or Parcelable; only the audio player also gets fromWhere
                        // "records".
                        intent.putExtra("product", product);
                        intent.putExtra("extra_restrictions", duration);
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), ProductActivity.class);
                        intent.putExtra("extra_id", product.getProductId());
                        intent.putExtra("extra_restrictions", duration);
                        startActivity(intent);
                    }
                }

                @Override
                public void errorBackup(String content) {

                }
            });
        }else{
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /*--------------------------------------------------初始化未读消息个数-------------------------------------------------------*/

    private void initRedNumber() {

        //新的未读消息
        FFIMManager.getInstance().setmCallBackObject((FFCallBackInterface.CallbackObject) object -> {
            // The manager delivers the unread count as a Long, which reloadRedNumber unboxes.
            Long unread = (Long) object;
            reloadRedNumber(unread);
        });
        // The callback is registered before the reload, so the count produced by this reload
        // reaches the badge.
        FFIMManager.getInstance().reloadUnreadNum();

    }

    /**
     * Shows the badge for positive counts, capped in its text: 5 shows "5", 99 shows "99" and 150
     * shows "99+". Zero or less makes it INVISIBLE, which keeps its layout space, unlike GONE.
     */
    private void reloadRedNumber(Long unread) {
        if(unread>0){
            textView_redNum.setVisibility(View.VISIBLE);
            if (unread <= 99) {
                textView_redNum.setText(unread.toString());
            } else {
                textView_redNum.setText("99+");
            }
        } else {
            textView_redNum.setVisibility(View.INVISIBLE);
        }
    }

    /*--------------------------------------------------初始化扫描二维码-------------------------------------------------------*/

    private void scanAction() {
        // If the camera permission is granted the scan starts at once. Otherwise a non-cancelable
        // dialog explains the need: its confirm button requests the permission with code 18, and
        // its cancel button does nothing.
        if (ContextCompat.checkSelfPermission(getActivity().getApplication(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {

            startScanAction();

        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("需要申请相机权限")
                    .setMessage("相机权限：将要获取您的相机权限，用于二维码扫描")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The fragment's own requestPermissions is used, so the answer comes
                            // back to this fragment's onRequestPermissionsResult with code 18.
                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                    18);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 18 is handled. The first result is checked because a single permission was
        // requested, and an empty result array, as when the request is interrupted, counts as a
        // denial.
        if(requestCode == 18){
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startScanAction();
            }else{
                Toast.makeText(getActivity(), "拍照权限被拒绝",Toast.LENGTH_LONG).show();
            }
        }
    }

    private void startScanAction() {
        // Configures the scanner for all barcode formats, camera 0 and no beep, with
        // FFQRCodeActivity as the capture screen.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setCameraId(0).setBeepEnabled(false).setCaptureActivity(FFQRCodeActivity.class);
        // Started through the fragment rather than the activity, so the result arrives at this
        // fragment's onActivityResult under IntentIntegrator.REQUEST_CODE.
        startActivityForResult(intentIntegrator.createScanIntent(), IntentIntegrator.REQUEST_CODE);
    }

    private void dealScanResultAction(int requestCode, int resultCode, Intent data) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            // Vibration and, unless isBrandSmartisan() is true, the scan sound run before the
            // contents check, so a result with no contents still gives this feedback.
            FFMediaManager.set_vibrator();
            //锤子手机不播放扫码音效
            boolean brandSmartisan = FFTPNSUtily.isBrandSmartisan();
            if(!brandSmartisan){
                FFMediaManager.getInstance().playScanVoice();
            }
            if(intentResult.getContents()==null) {
                //如果是null则不做处理，例如返回键等
                return;
            }
            String qrcodeStr = intentResult.getContents();
            FFCommonTools.customLog("扫码结果：" + qrcodeStr);
            if (qrcodeStr.contains("fafa://")) {
                //如果是发币scheme协议跳转
                Intent intent = new Intent(getActivity(), FFQRCodeResultLoginActivity.class);
                intent.putExtra("qrcodeResultStr", qrcodeStr);
                startActivity(intent);
            } else if (qrcodeStr.contains("http")) {
                //包含http的内容用网页结果页显示
                Intent intent = new Intent(getActivity(), FFQRCodeResultWebActivity.class);
                intent.putExtra("url", qrcodeStr);
                intent.putExtra("extra_title", "扫码结果");
                startActivity(intent);
            } else {
                //其他内容显示在扫码结果页
                Intent intent = new Intent(getActivity(), FFQRCodeResultActivity.class);
                intent.putExtra("qrcodeResultStr", qrcodeStr);
                startActivity(intent);
            }
        }
    }

    /*--------------------------------------------------初始化轮播图-------------------------------------------------------*/

    /**
     * 轮播图图片内部类加载
     */
    public class NetImageHolderView extends Holder<Theme> {
        /**
         * Found in initView; updateUI loads each theme's image into it with rounded corners.
         */
        private ImageView imageView;

        public NetImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner_image);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);   //设置图片拉伸自适应
        }

        @Override
        public void updateUI(Theme data) {
            // As a non-static inner class, the holder can call the fragment's getActivity() to
            // give Glide its context.
            GlideUtils.loadImageViewWithRoundedCorner(getActivity(), data.getImagePath(), imageView, 10);
        }
    }


    /**
     * Sets the banner height to (screen width minus 30dp) divided by 8.15, then requests themes.
     * For a 1080 px screen where dip2px turns 30dp into 90 px, 990 / 8.15 is about 121.5, and the
     * int cast truncates it to 121 px.
     */
    private void initBannerView() {

        //按屏幕宽度设置轮播图的高度
        double width_banner = ScreenUtils.getScreenW(getBaseActivity()) - FFCommonTools.dip2px(getContext(), 30);
        // The cast needs the banner's parent in the layout to be a RelativeLayout; with any other
        // parent it throws ClassCastException.
        RelativeLayout.LayoutParams banner_lp = (RelativeLayout.LayoutParams) mineConvenientBanner.getLayoutParams();
        banner_lp.height = (int) (width_banner / 8.15);
        mineConvenientBanner.setLayoutParams(banner_lp);

        //获取轮播图
        initTopBannerData();
    }

    /**
     * A non-empty list goes to setBannerData and hides the placeholder. An empty list or an error
     * shows the placeholder and leaves the banner's current pages unchanged, so setBannerData
     * never receives an empty list from here.
     */
    private void initTopBannerData() {
        //获取轮播图
        FFHttpRequestManager.requestGetThemes(getBaseActivity(), 20, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                List<Theme> themes = (List<Theme>) object;
                if (themes.size() > 0) {
                    setBannerData(themes);
                    ivBannerBack.setVisibility(View.GONE);
                } else {
                    ivBannerBack.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void errorBackup(String content) {
                ivBannerBack.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setBannerData(List<Theme> themes) {

        // More than one theme gets the two-image page indicator and auto-turning every 4000 ms. A
        // single theme gets the same pages and click handling, but no indicator images and no
        // turning.
        if(themes!=null && themes.size()>1){
            //自定义放回布局
            mineConvenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetImageHolderView createHolder(View itemView) {
                    return new NetImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_banner_image;
                }
            }, themes)
            //设置小点显示居中
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            //设置两个点图片作为翻页指示器, 不设置则没有指示器
            .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
            //设置全局翻页间隔
            .startTurning(4000)
            //设置点击监听
            .setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(themes!=null){
                        // position indexes the same list that was given to setPages, so it matches
                        // the page that was tapped.
                        Theme banner = themes.get(position);
                        jumpAciton(banner);
                    }
                }
            });
        }else{
            //自定义放回布局
            mineConvenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetImageHolderView createHolder(View itemView) {
                    return new NetImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_banner_image;
                }
            }, themes)
                    //设置小点显示居中
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    //设置监听
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if(themes!=null){
                                Theme banner = themes.get(position);
                                jumpAciton(banner);
                            }
                        }
                    });
        }

    }

    /**
     * 跳转action动作
     */
    private void jumpAciton(Theme position) {
        // A movePageID of "FF1601" triggers the one-tap course claim, and only after
        // Utility.isLogin passes; every other id goes to FFJumpManager, which picks the
        // destination from the theme.
        if (position.getMovePageID().equals("FF1601")) {
            //我的页面推荐的课程列表,一键领取课程
            if(Utility.isLogin(getActivity())){
                getCourseAction();
            }
        } else {
            //其他默认直接跳转
            FFJumpManager.jumpNextActivityWithMovePageID(getBaseActivity(), position);
        }
    }

    //我的页面推荐的课程列表,一键领取课程
    private void getCourseAction() {
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestGetCourseMine(getBaseActivity(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getActivity());
                // The server answers with a status string: "1" means the course was granted, "3"
                // means the user is not eligible, and any other value is shown as needing more
                // sign-ins.
                String result = (String) object;
                if (result.equals("1")) {
                    new AlertDialog.Builder(getBaseActivity())
                            .setTitle("已领取")
                            .setMessage("恭喜您已经获得名师研学180天，系统已完成赠送！")
                            .setPositiveButton("确定", null)
                            .show();
                } else if (result.equals("3")) {
                    new AlertDialog.Builder(getBaseActivity())
                            .setTitle("未领取")
                            .setMessage("您还不是实训营/私授课用户")
                            .setPositiveButton("确定", null)
                            .show();
                } else {
                    new AlertDialog.Builder(getBaseActivity())
                            .setTitle("未领取")
                            .setMessage("签到3次既可领取哦，继续加油吧！")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }

            @Override
            public void errorBackup(String content) {
                // On failure the wait toast is hidden and the server's message is shown as a
                // toast.
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(content);
            }
        });
    }

}
