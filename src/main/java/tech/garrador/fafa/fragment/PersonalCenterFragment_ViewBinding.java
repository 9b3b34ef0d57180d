/*
 * Connects the fragment's inflated layout to the fragment: each required view is looked up by
 * resource id in the root passed in, checked against its expected widget type and stored in a
 * field of the fragment. Most of these views also get a debounced click listener, and every
 * listener forwards the clicked view to the fragment's single onClick. The binding keeps its own
 * reference to each clickable view so that unbind, called once when the view is torn down, can
 * null the fragment's fields and detach every listener. Calls must go constructor first, then
 * unbind exactly once; a second unbind throws.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

/**
 * Holds one fragment's bindings from construction until unbind; the instance is of no further use
 * after unbind, because it then refers to neither the fragment nor any view.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; non-null from the constructor until unbind, which sets it to null
     * and uses that null to reject a repeated call.
     */
    private PersonalCenterFragment target;

    /**
     * Each view field below holds a view that received a click listener, so unbind can remove that
     * listener even after the fragment's fields are nulled, and also for views the fragment has no
     * field for.
     */
    private View viewIcvUserAvatar;
    private View viewTvUserName;
    private View viewTvFacoin;
    private View viewTvFacoinTitle;
    private View viewTvFocus;
    private View viewTvStudyRecode;
    private View viewTvRechargeRecode;
    private View viewTvMineSubscribe;
    private View viewTvRecharge;
    private View viewTvAccountDetails;
    private View viewTvWaitPay;
    private View viewTvMyComment;
    private View viewTvBox;
    private View viewTvMyQuiz;
    private View viewTvMyBookmark;
    private View viewTvNoviceTutorial;
    private View viewTvFeedBack;
    private View viewIbBack;
    private View viewLlFocusTitle;
    private View viewLlSign;
    private View viewTvMyVip;
    private View viewTvMyTicket;
    private View viewTvMyAchievement;
    /**
     * Holds the view found at R.id.tv_achievements, which is bound only for its click handler and
     * never stored on the fragment, so this is the sole reference unbind can use to detach it.
     */
    private View view7f090d66;
    private View viewIbNotice;
    private View viewIbSetting;
    private View viewIbScan;
    private View viewTvService;
    private View viewTvToConfirm;
    private View viewTvAllOrder;
    private View viewTvAllLesson;
    /**
     * This field and the ones after it belong to views bound only for clicks; none of them has a
     * matching field on the fragment.
     */
    private View viewTextTeacher;
    private View viewTextTeacherTopMore;
    /**
     * Holds the view looked up at R.id.tv_my_opinion (see its lookup near the end of the
     * constructor), kept only so its listener can be removed.
     */
    private View viewTeacherItem;
    private View viewTextAssistant;
    private View viewTextAssistantTopMore;
    private View viewTvStudyroom;
    private View viewTvMineLesson;

    /**
     * Must run on the main thread. Each lookup searches the subtree of source and throws
     * IllegalStateException when an id is absent or the widget has the wrong type, naming the
     * field or method in its message. If any lookup throws, no binding object exists, yet the
     * fields and listeners set by earlier lookups stay in place.
     */
    @UiThread
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        // Stored first so unbind can reach the fragment; the listeners below capture the final
        // parameter instead, so each one keeps the fragment reachable until unbind removes it.
        this.target = target;

        // Scratch variable reused by every lookup that also needs a listener; its value only
        // matters until the next lookup overwrites it.
        View view;
        // Two-step pattern used for views that are both stored and clickable: findRequiredView
        // returns an untyped View, castView checks it against the field's type with the same id
        // and description, the untyped reference is kept for unbind, and only then is the listener
        // attached.
        view = Utils.findRequiredView(source, R.id.ic_user_avatar, "field 'icvUserAvatar' and method 'onClick'");
        target.icvUserAvatar = Utils.castView(view, R.id.ic_user_avatar, "field 'icvUserAvatar'", ImageCircleView.class);
        viewIcvUserAvatar = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it with a task posted to the main thread. For example, if the avatar and then
        // the back button are tapped before that task runs, only the avatar's onClick fires and
        // the second tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor makes the same call, so any behaviour that
                // differs per view has to be decided from the View argument.
                target.onClick(v);
            }
        });
        // Avatar and user name are separate targets; onClick receives whichever of the two was
        // tapped, not a shared parent.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
        viewTvUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The coin value and its title are bound separately, so tapping either reaches onClick,
        // each with its own view.
        view = Utils.findRequiredView(source, R.id.tv_facoin, "field 'tvFacoin' and method 'onClick'");
        target.tvFacoin = Utils.castView(view, R.id.tv_facoin, "field 'tvFacoin'", AppCompatTextView.class);
        viewTvFacoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_facoin_title, "field 'tvFacoinTitle' and method 'onClick'");
        target.tvFacoinTitle = Utils.castView(view, R.id.tv_facoin_title, "field 'tvFacoinTitle'", AppCompatTextView.class);
        viewTvFacoinTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onClick'");
        target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", AppCompatTextView.class);
        viewTvFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only lookups use findRequiredViewAsType, which combines the lookup and the type
        // check in one call; no listener is set and no extra reference is saved, so unbind only
        // nulls the fragment field.
        target.tvFocusTitle = Utils.findRequiredViewAsType(source, R.id.tv_focus_title, "field 'tvFocusTitle'", AppCompatTextView.class);
        // The sign-in icon and its title get no listener of their own; the only click binding in
        // that area is on R.id.ll_sign further down.
        target.ivSignIn = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'ivSignIn'", AppCompatImageView.class);
        target.tvSignInTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignInTitle'", AppCompatTextView.class);
        // From here through the feedback entry, every entry follows the stored-and-clickable
        // pattern with an AppCompatTextView type check; a layout that puts another widget class at
        // one of these ids fails the cast.
        view = Utils.findRequiredView(source, R.id.tv_study_recode, "field 'tvStudyRecode' and method 'onClick'");
        target.tvStudyRecode = Utils.castView(view, R.id.tv_study_recode, "field 'tvStudyRecode'", AppCompatTextView.class);
        viewTvStudyRecode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_recode, "field 'tvRechargeRecode' and method 'onClick'");
        target.tvRechargeRecode = Utils.castView(view, R.id.tv_recharge_recode, "field 'tvRechargeRecode'", AppCompatTextView.class);
        viewTvRechargeRecode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_subscribe, "field 'tvMineSubscribe' and method 'onClick'");
        target.tvMineSubscribe = Utils.castView(view, R.id.tv_mine_subscribe, "field 'tvMineSubscribe'", AppCompatTextView.class);
        viewTvMineSubscribe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", AppCompatTextView.class);
        viewTvRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_details, "field 'tvAccountDetails' and method 'onClick'");
        target.tvAccountDetails = Utils.castView(view, R.id.tv_account_details, "field 'tvAccountDetails'", AppCompatTextView.class);
        viewTvAccountDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on this entry and on R.id.tv_to_confirm, R.id.tv_all_order and R.id.tv_all_lesson
        // further down all reach the same onClick, told apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onClick'");
        target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", AppCompatTextView.class);
        viewTvWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_comment, "field 'tvMyComment' and method 'onClick'");
        target.tvMyComment = Utils.castView(view, R.id.tv_my_comment, "field 'tvMyComment'", AppCompatTextView.class);
        viewTvMyComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_box, "field 'tvBox' and method 'onClick'");
        target.tvBox = Utils.castView(view, R.id.tv_box, "field 'tvBox'", AppCompatTextView.class);
        viewTvBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_quiz, "field 'tvMyQuiz' and method 'onClick'");
        target.tvMyQuiz = Utils.castView(view, R.id.tv_my_quiz, "field 'tvMyQuiz'", AppCompatTextView.class);
        viewTvMyQuiz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_bookmark, "field 'tvMyBookmark' and method 'onClick'");
        target.tvMyBookmark = Utils.castView(view, R.id.tv_my_bookmark, "field 'tvMyBookmark'", AppCompatTextView.class);
        viewTvMyBookmark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_novice_tutorial, "field 'tvNoviceTutorial' and method 'onClick'");
        target.tvNoviceTutorial = Utils.castView(view, R.id.tv_novice_tutorial, "field 'tvNoviceTutorial'", AppCompatTextView.class);
        viewTvNoviceTutorial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack' and method 'onClick'");
        target.tvFeedBack = Utils.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'", AppCompatTextView.class);
        viewTvFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Checked as AppCompatImageButton rather than a text view; the same check applies to the
        // notice, setting and scan buttons below.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taken as a plain View with no cast, so any widget class at this id is accepted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        // The listener sits on the LinearLayout itself, so onClick receives the layout container,
        // not whichever child was touched.
        view = Utils.findRequiredView(source, R.id.ll_focus_title, "field 'llFocusTitle' and method 'onClick'");
        target.llFocusTitle = Utils.castView(view, R.id.ll_focus_title, "field 'llFocusTitle'", LinearLayout.class);
        viewLlFocusTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onClick'");
        target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
        viewLlSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Container looked up only so the fragment can work with it; it gets no listener.
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_my_vip, "field 'tvMyVip' and method 'onClick'");
        // Checked as RelativeLayout; the stored view and the one passed to onClick are that
        // layout.
        target.tvMyVip = Utils.castView(view, R.id.tv_my_vip, "field 'tvMyVip'", RelativeLayout.class);
        viewTvMyVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only image; like the other display-only lookups it is never touched again until
        // unbind nulls it.
        target.ivBannerBack = Utils.findRequiredViewAsType(source, R.id.iv_banner_back, "field 'ivBannerBack'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_ticket, "field 'tvMyTicket' and method 'onClick'");
        target.tvMyTicket = Utils.castView(view, R.id.tv_my_ticket, "field 'tvMyTicket'", AppCompatTextView.class);
        viewTvMyTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_achievement, "field 'tvMyAchievement' and method 'onClick'");
        target.tvMyAchievement = Utils.castView(view, R.id.tv_my_achievement, "field 'tvMyAchievement'", AppCompatTextView.class);
        viewTvMyAchievement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Method-only binding: the description names just the handler, there is no castView, and
        // the view stays a plain View saved in view7f090d66.
        view = Utils.findRequiredView(source, R.id.tv_achievements, "method 'onClick'");
        view7f090d66 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three top image buttons share the stored-and-clickable pattern; their references are
        // saved before the listener goes on, so unbind finds them in the same order.
        view = Utils.findRequiredView(source, R.id.ib_notice, "field 'ibNotice' and method 'onClick'");
        target.ibNotice = Utils.castView(view, R.id.ib_notice, "field 'ibNotice'", AppCompatImageButton.class);
        viewIbNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_setting, "field 'ibSetting' and method 'onClick'");
        target.ibSetting = Utils.castView(view, R.id.ib_setting, "field 'ibSetting'", AppCompatImageButton.class);
        viewIbSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_scan, "field 'ibScan' and method 'onClick'");
        target.ibScan = Utils.castView(view, R.id.ib_scan, "field 'ibScan'", AppCompatImageButton.class);
        viewIbScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The service entry is the last clickable text view before the block of display-only
        // lookups that follows.
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
        target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", AppCompatTextView.class);
        viewTvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The banner is type-checked against the ConvenientBanner class, so a layout using another
        // widget at this id fails here rather than when the fragment first uses it.
        target.mineConvenientBanner = Utils.findRequiredViewAsType(source, R.id.mine_convenientBanner, "field 'mineConvenientBanner'", ConvenientBanner.class);
        target.tvLearning = Utils.findRequiredViewAsType(source, R.id.tv_learning, "field 'tvLearning'", AppCompatTextView.class);
        // Only the RecyclerView reference is assigned here; its adapter and layout manager are not
        // set by this binding.
        target.rvStudyRecode = Utils.findRequiredViewAsType(source, R.id.rv_study_recode, "field 'rvStudyRecode'", RecyclerView.class);
        target.tvMineAccount = Utils.findRequiredViewAsType(source, R.id.tv_mine_account, "field 'tvMineAccount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_confirm, "field 'tvToConfirm' and method 'onClick'");
        target.tvToConfirm = Utils.castView(view, R.id.tv_to_confirm, "field 'tvToConfirm'", AppCompatTextView.class);
        viewTvToConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onClick'");
        target.tvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'tvAllOrder'", AppCompatTextView.class);
        viewTvAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_lesson, "field 'tvAllLesson' and method 'onClick'");
        target.tvAllLesson = Utils.castView(view, R.id.tv_all_lesson, "field 'tvAllLesson'", AppCompatTextView.class);
        viewTvAllLesson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The account grid, the other-section title and the study-record container are all
        // display-only and keep no reference in the binding.
        target.glMineAccount = Utils.findRequiredViewAsType(source, R.id.gl_mine_account, "field 'glMineAccount'", LinearLayout.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", AppCompatTextView.class);
        target.rlStudyRecord = Utils.findRequiredViewAsType(source, R.id.rl_study_record, "field 'rlStudyRecord'", ConstraintLayout.class);
        // The teacher and assistant divider lines are plain Views, like line1 and line2, while
        // their titles and grids are type-checked.
        target.view_teacher_line_top = Utils.findRequiredView(source, R.id.view_teacher_line_top, "field 'view_teacher_line_top'");
        target.text_teacher_top = Utils.findRequiredViewAsType(source, R.id.text_teacher_top, "field 'text_teacher_top'", AppCompatTextView.class);
        target.grid_teacher_back = Utils.findRequiredViewAsType(source, R.id.grid_teacher_back, "field 'grid_teacher_back'", LinearLayout.class);
        target.view_teacher_line_bottom = Utils.findRequiredView(source, R.id.view_teacher_line_bottom, "field 'view_teacher_line_bottom'");
        target.view_assistant_line_top = Utils.findRequiredView(source, R.id.view_assistant_line_top, "field 'view_assistant_line_top'");
        target.text_assistant_top = Utils.findRequiredViewAsType(source, R.id.text_assistant_top, "field 'text_assistant_top'", AppCompatTextView.class);
        target.grid_assistant_back = Utils.findRequiredViewAsType(source, R.id.grid_assistant_back, "field 'grid_assistant_back'", LinearLayout.class);
        target.view_assistant_line_bottom = Utils.findRequiredView(source, R.id.view_assistant_line_bottom, "field 'view_assistant_line_bottom'");
        // Display-only text view; it gets no listener.
        target.textView_redNum = Utils.findRequiredViewAsType(source, R.id.textView_redNum, "field 'textView_redNum'", AppCompatTextView.class);
        // Method-only bindings from here to the end: each view is found, saved for unbind and
        // given a listener, but never assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.text_teacher, "method 'onClick'");
        viewTextTeacher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_teacher_top_more, "method 'onClick'");
        viewTextTeacherTopMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up at R.id.tv_my_opinion and saved in viewTeacherItem, which unbind uses to
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_my_opinion, "method 'onClick'");
        viewTeacherItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_assistant, "method 'onClick'");
        viewTextAssistant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_assistant_top_more, "method 'onClick'");
        viewTextAssistantTopMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_studyroom, "method 'onClick'");
        viewTvStudyroom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last lookup; once the constructor returns normally, every fragment field assigned above
        // is non-null and every saved view has a listener.
        view = Utils.findRequiredView(source, R.id.tv_mine_lesson, "method 'onClick'");
        viewTvMineLesson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override this must call it, because it is what nulls the fragment's view
     * fields and removes the listeners. The steps run in order: reject a repeat call, null the
     * fragment fields, then detach the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Local copy, because the field is cleared on the next lines while the fragment is still
        // needed to null its fields.
        PersonalCenterFragment target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even a call that fails later cannot run the clearing a
        // second time.
        this.target = null;

        // Nulling the fragment's fields drops its links to the view tree once that tree is gone;
        // fragment code that reads these fields afterwards sees null.
        target.icvUserAvatar = null;
        target.tvUserName = null;
        target.tvFacoin = null;
        target.tvFacoinTitle = null;
        target.tvFocus = null;
        target.tvFocusTitle = null;
        target.ivSignIn = null;
        target.tvSignInTitle = null;
        target.tvStudyRecode = null;
        target.tvRechargeRecode = null;
        target.tvMineSubscribe = null;
        target.tvRecharge = null;
        target.tvAccountDetails = null;
        target.tvWaitPay = null;
        target.tvMyComment = null;
        target.tvBox = null;
        target.tvMyQuiz = null;
        target.tvMyBookmark = null;
        target.tvNoviceTutorial = null;
        target.tvFeedBack = null;
        target.ibBack = null;
        target.line1 = null;
        target.llFocusTitle = null;
        target.line2 = null;
        target.llSign = null;
        target.clTop = null;
        target.tvMyVip = null;
        target.ivBannerBack = null;
        target.tvMyTicket = null;
        target.tvMyAchievement = null;
        target.ibNotice = null;
        target.ibSetting = null;
        target.ibScan = null;
        target.tvService = null;
        target.mineConvenientBanner = null;
        target.tvLearning = null;
        target.rvStudyRecode = null;
        target.tvMineAccount = null;
        target.tvToConfirm = null;
        target.tvAllOrder = null;
        target.tvAllLesson = null;
        target.glMineAccount = null;
        target.tvOther = null;
        target.rlStudyRecord = null;
        target.view_teacher_line_top = null;
        target.text_teacher_top = null;
        target.grid_teacher_back = null;
        target.view_teacher_line_bottom = null;
        target.view_assistant_line_top = null;
        target.text_assistant_top = null;
        target.grid_assistant_back = null;
        target.view_assistant_line_bottom = null;
        target.textView_redNum = null;

        // The listeners capture the fragment, so each one is removed to break the link from view
        // to fragment. This uses the binding's own saved views, because the fragment's fields were
        // nulled above and some clicked views never had one.
        viewIcvUserAvatar.setOnClickListener(null);
        viewIcvUserAvatar = null;
        viewTvUserName.setOnClickListener(null);
        viewTvUserName = null;
        viewTvFacoin.setOnClickListener(null);
        viewTvFacoin = null;
        viewTvFacoinTitle.setOnClickListener(null);
        viewTvFacoinTitle = null;
        viewTvFocus.setOnClickListener(null);
        viewTvFocus = null;
        viewTvStudyRecode.setOnClickListener(null);
        viewTvStudyRecode = null;
        viewTvRechargeRecode.setOnClickListener(null);
        viewTvRechargeRecode = null;
        viewTvMineSubscribe.setOnClickListener(null);
        viewTvMineSubscribe = null;
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewTvAccountDetails.setOnClickListener(null);
        viewTvAccountDetails = null;
        viewTvWaitPay.setOnClickListener(null);
        viewTvWaitPay = null;
        viewTvMyComment.setOnClickListener(null);
        viewTvMyComment = null;
        viewTvBox.setOnClickListener(null);
        viewTvBox = null;
        viewTvMyQuiz.setOnClickListener(null);
        viewTvMyQuiz = null;
        viewTvMyBookmark.setOnClickListener(null);
        viewTvMyBookmark = null;
        viewTvNoviceTutorial.setOnClickListener(null);
        viewTvNoviceTutorial = null;
        viewTvFeedBack.setOnClickListener(null);
        viewTvFeedBack = null;
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        viewLlFocusTitle.setOnClickListener(null);
        viewLlFocusTitle = null;
        viewLlSign.setOnClickListener(null);
        viewLlSign = null;
        viewTvMyVip.setOnClickListener(null);
        viewTvMyVip = null;
        viewTvMyTicket.setOnClickListener(null);
        viewTvMyTicket = null;
        viewTvMyAchievement.setOnClickListener(null);
        viewTvMyAchievement = null;
        // Detached through the binding's own reference, since this view was never stored on the
        // fragment.
        view7f090d66.setOnClickListener(null);
        view7f090d66 = null;
        viewIbNotice.setOnClickListener(null);
        viewIbNotice = null;
        viewIbSetting.setOnClickListener(null);
        viewIbSetting = null;
        viewIbScan.setOnClickListener(null);
        viewIbScan = null;
        viewTvService.setOnClickListener(null);
        viewTvService = null;
        viewTvToConfirm.setOnClickListener(null);
        viewTvToConfirm = null;
        viewTvAllOrder.setOnClickListener(null);
        viewTvAllOrder = null;
        viewTvAllLesson.setOnClickListener(null);
        viewTvAllLesson = null;
        // The remaining views were bound only for clicks; these saved references are the only way
        // to reach them here.
        viewTextTeacher.setOnClickListener(null);
        viewTextTeacher = null;
        viewTextTeacherTopMore.setOnClickListener(null);
        viewTextTeacherTopMore = null;
        viewTeacherItem.setOnClickListener(null);
        viewTeacherItem = null;
        viewTextAssistant.setOnClickListener(null);
        viewTextAssistant = null;
        viewTextAssistantTopMore.setOnClickListener(null);
        viewTextAssistantTopMore = null;
        viewTvStudyroom.setOnClickListener(null);
        viewTvStudyroom = null;
        // After this the binding holds no views and no fragment, and the fragment holds none of
        // the bound views.
        viewTvMineLesson.setOnClickListener(null);
        viewTvMineLesson = null;
    }
}
