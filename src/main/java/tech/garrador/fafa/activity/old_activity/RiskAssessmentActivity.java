/*
 * Runs a paged risk questionnaire. When created it shows either the user's stored risk level, with
 * a retest button, or the question panel, and in both cases it fetches the question list. Each tap
 * of btn_next_or_post needs an option selected in the adapter. It records that answer for the
 * current page and advances page. On the last page it posts every recorded answer, shows the level
 * the server returns, then asks for a user-info refresh. surveyItems, page and itemRelpayBeans are
 * shared state: answers are appended in page order, so itemRelpayBeans.size() equals page until
 * the last answer is added. The agreement toggle decides whether btn_ok can close the screen with
 * RESULT_OK.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.SurveyItemAdapter;
import tech.garrador.fafa.entity.SurveyItems;
import tech.garrador.fafa.entity.SurveyItemsPost;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class RiskAssessmentActivity extends BaseActivity {

    @BindView(R.id.iv_risk)
    AppCompatImageView ivRisk;
    @BindView(R.id.tv_result)
    AppCompatTextView tvResult;
    @BindView(R.id.rb_agree_risk_tips)
    AppCompatRadioButton rbAgreeRiskTips;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;
    @BindView(R.id.tv_question_title)
    AppCompatTextView tvQuestionTitle;
    @BindView(R.id.tv_question_num)
    AppCompatTextView tvQuestionNum;
    @BindView(R.id.rv_question_list)
    RecyclerView rvQuestionList;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    @BindView(R.id.btn_next_or_post)
    AppCompatButton btnNextOrPost;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_result_title)
    AppCompatTextView tvResultTitle;
    @BindView(R.id.tv_type)
    AppCompatTextView tvType;
    @BindView(R.id.btn_retest)
    AppCompatButton btnRetest;
    @BindView(R.id.ll_test_reslut)
    RelativeLayout llTestReslut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_assessment);

        // Binding must come after setContentView, so the views exist, and before initView, which
        // reads bound fields such as llTestReslut; otherwise those fields would still be null.
        ButterKnife.bind(this);
        // initData runs in both branches of initView, so the questions are loaded behind a stored
        // result and btn_retest only has to change visibility.
        initView();
        initData();
    }

    /**
     * The full question list, indexed by page; the fetch callback replaces it as a whole.
     */
    private List<SurveyItems> surveyItems = new ArrayList<>();

    private SurveyItemsPost surveyItemsPost = new SurveyItemsPost();

    /**
     * Answers gathered so far, one per completed page, in page order; postSurveyItems sends
     * exactly this list.
     */
    private List<SurveyItemsPost.ItemRelpayBean> itemRelpayBeans = new ArrayList<>();

    private List<SurveyItems.SurveyChildItems> items = new ArrayList<>();

    /**
     * Zero-based index of the question on screen; the user sees page + 1.
     */
    private int page = 0;

    /**
     * The adapter starts with the empty items list; each later question's options reach it through
     * setNewData.
     */
    private SurveyItemAdapter surveyItemAdapter = new SurveyItemAdapter(items);

    private void initView() {
        StatusBarUtils.setRootViewFitsSystemWindows(RiskAssessmentActivity.this, false);
        StatusBarUtils.setTranslucentStatus(RiskAssessmentActivity.this);
        View rl_title = findViewById(R.id.rl_title);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        // The title bar grows by the status bar height, because the status bar is made translucent
        // and the title is drawn under it; with a status bar of 60 px and a converted title height
        // of 132 px, newHeight is 192 px.
        int titleHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44.0F);
        int newHeight = statusBarHeight + titleHeight;
        // Copying the current params keeps the title's constraints, so only the height changes.
        ConstraintLayout.LayoutParams linearParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) rl_title.getLayoutParams()); //复制标题栏当前的布局参数
        linearParams.height = newHeight;// 控件的高强制设成
        rl_title.setLayoutParams(linearParams);

        setCommonTitle("风险测评");
        initAdapter();

        //设置投资者风险等级数据
        if (!FFLoginManager.getInstance().getUser_root().getRisk().isEmpty()) {
            // A non-empty stored risk shows the result panel and hides the questions and button;
            // an empty one shows the questionnaire.
            llTestReslut.setVisibility(View.VISIBLE);
            setItemInVisible();
            btnNextOrPost.setVisibility(View.INVISIBLE);
            tvType.setText(FFLoginManager.getInstance().getUser_root().getRisk());
        } else {
            llTestReslut.setVisibility(View.GONE);
            setItemVisible();
            btnNextOrPost.setVisibility(View.VISIBLE);
        }
    }


    private void initAdapter() {
        rvQuestionList.setLayoutManager(new LinearLayoutManager(this));
        rvQuestionList.setAdapter(surveyItemAdapter);
    }

    private void initData() {
        getSurvyItems();
    }

    private void getSurvyItems() {
        ToastUtil.showWaitToast(this);
        // The wait toast is dismissed in both callbacks; on error surveyItems keeps its old value,
        // empty at first, so refreshItems is never reached.
        FFHttpRequestManager.requestGetUserRiskAssessment(this, 59, 1, 100, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object cbo) {
                ToastUtil.dismissWaitToast(RiskAssessmentActivity.this);
                // The callback hands back Object; this assignment assumes it is a List of
                // SurveyItems.
                RiskAssessmentActivity.this.surveyItems = (List<SurveyItems>) cbo;
                refreshItems();
            }

            @Override
            public void errorBackup(String message) {
                ToastUtil.dismissWaitToast(RiskAssessmentActivity.this);
                ToastUtil.showBlackToast(message);
            }
        });
    }

    private void refreshItems() {
        // A null or empty list leaves the screen untouched.
        if (surveyItems != null && surveyItems.size() > 0) {
            SurveyItems items = surveyItems.get(page);
            List<SurveyItems.SurveyChildItems> childItems = items.getSurveyOptions();
            // With 10 questions and page 2, the title starts with "3. " and the counter reads
            // "3/10".
            tvQuestionTitle.setText((page + 1) + ". " + items.getQuestion());
            tvQuestionNum.setText((page + 1) + "/" + surveyItems.size());
            this.items = childItems;
            // Clearing the selection to -1 makes onClick reject the next tap until the user picks
            // an option on this page.
            surveyItemAdapter.setCheckPosition(-1);
            surveyItemAdapter.setNewData(this.items);
            // Only the last page switches the button to its submit label.
            if (page == surveyItems.size() - 1) {
                btnNextOrPost.setText("提交评测");
            }
        }
    }

    /**
     * Builds the answer for the current page, so it must run before page is incremented.
     */
    private void collateData() {
        try {
            int checkPosition = surveyItemAdapter.getCheckPosition();
            SurveyItemsPost.ItemRelpayBean itemRelpayBean = new SurveyItemsPost.ItemRelpayBean();
            itemRelpayBean.setItemId(surveyItems.get(page).getItemId());
            // The survey id is taken from the first option, so a question with no options throws
            // here and is caught below, adding no answer.
            itemRelpayBean.setSurveyId(surveyItems.get(page).getSurveyOptions().get(0).getSurveyId());
            // Stores the option as a 1-based number: a selection at position 2 is sent as 3.
            itemRelpayBean.setUserRelpay(checkPosition + 1);
            itemRelpayBeans.add(itemRelpayBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void postSurveyItems() {
        // Each answer becomes a map with the keys itemId, surveyId and userReplay, in the same
        // order as itemRelpayBeans.
        List<Map<String, Object>> bodys = new ArrayList<>();
        for (int i = 0; i < itemRelpayBeans.size(); i++) {
            SurveyItemsPost.ItemRelpayBean itemRelpayBean = itemRelpayBeans.get(i);
            Map<String, Object> body = new HashMap<>();
            body.put("itemId", itemRelpayBean.getItemId());
            body.put("surveyId", itemRelpayBean.getSurveyId());
            body.put("userReplay", itemRelpayBean.getUserRelpay());
            bodys.add(body);
        }

        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestPostUserRiskAssessment(this, bodys, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object cbo) {
                ToastUtil.dismissWaitToast(RiskAssessmentActivity.this);
                // The success payload is cast to String and used as the level text;
                // refreshUserInfo runs only after a successful post.
                riskSuccessAction((String) cbo);
                refreshUserInfo();
            }

            @Override
            public void errorBackup(String message) {
                ToastUtil.dismissWaitToast(RiskAssessmentActivity.this);
                // On error the answers stay in itemRelpayBeans, so another tap posts the same list
                // again.
                ToastUtil.showBlackToast(message);
            }
        });

    }

    private void riskSuccessAction(String type) {
        btnNextOrPost.setVisibility(View.INVISIBLE);
        rlResult.setVisibility(View.VISIBLE);

        // Title styling: the first character, the opening quote, gets bold, blue and 45 dp; the
        // remaining characters get 25 dp.
        SpannableString sbTitlte = new SpannableString("“您的评测结果为");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.common_bg_blue_selector));
        AbsoluteSizeSpan sizeSpan45 = new AbsoluteSizeSpan(45, true);
        sbTitlte.setSpan(boldSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbTitlte.setSpan(blueSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbTitlte.setSpan(sizeSpan45, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbTitlte.setSpan(new AbsoluteSizeSpan(25, true), 1, sbTitlte.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvResultTitle.setText(sbTitlte);

        // A closing quote is appended. For a 3-character type the string has length 4: characters
        // 0 to 3 are gray, bold and 30 dp, and 3 to 4 is blue, bold and 45 dp.
        SpannableString sbResult = new SpannableString(type + "”");
        StyleSpan boldResultSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan grayResultSpan = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.common_text_gray));
        sbResult.setSpan(grayResultSpan, 0, sbResult.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbResult.setSpan(new AbsoluteSizeSpan(30, true), 0, sbResult.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbResult.setSpan(boldResultSpan, 0, sbResult.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // New span objects are needed, because calling setSpan again with an instance already on
        // this Spannable moves it rather than adding a second copy.
        StyleSpan lostSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan blueLostSpan = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.common_bg_blue_selector));
        AbsoluteSizeSpan sizeLostSpan = new AbsoluteSizeSpan(45, true);
        sbResult.setSpan(blueLostSpan, sbResult.length() - 1, sbResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbResult.setSpan(sizeLostSpan, sbResult.length() - 1, sbResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbResult.setSpan(lostSpan, sbResult.length() - 1, sbResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvResult.setText(sbResult);
    }

    /**
     * Mirrors the agreement radio button; it starts true, so btn_ok works until the user unchecks
     * it.
     */
    private boolean isCheckAgreement = true;

    @OnClick({R.id.btn_ok, R.id.btn_next_or_post, R.id.tv_agreement, R.id.rb_agree_risk_tips, R.id.btn_retest})
    public void onClick(View view) {
        switch (view.getId()) {
            // A radio button does not uncheck itself when tapped, so the flag and the checked
            // state are flipped together here to make it toggle.
            case R.id.rb_agree_risk_tips:
                if (isCheckAgreement) {
                    rbAgreeRiskTips.setChecked(false);
                    isCheckAgreement = false;
                } else {
                    rbAgreeRiskTips.setChecked(true);
                    isCheckAgreement = true;
                }
                break;
            case R.id.btn_ok:
                // The caller gets RESULT_OK only while the agreement is accepted; otherwise a
                // prompt is shown and the screen stays.
                if (isCheckAgreement) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast("请阅读并同意《投资者教育产品业务风险揭示书》");
                }
                break;
            case R.id.btn_next_or_post:
                // -1 means no option is chosen on this page, as set by refreshItems.
                if (surveyItemAdapter.getCheckPosition() != -1) {
                    if (page == surveyItems.size() - 1) {
                        // The last answer is recorded once; a repeated tap or a retry posts the same list.
                        if (itemRelpayBeans.size() == page) {
                            collateData();
                        }
                        // The questions are hidden before posting and stay hidden if the post
                        // fails.
                        setItemInVisible();
                        //提交数据
                        postSurveyItems();
                    } else {
                        // collateData reads surveyItems.get(page), so it must run before page++
                        // moves to the next question.
                        collateData();
                        page++;
                        refreshItems();
                    }
                } else {
                    ToastUtil.showToast("请选择最符合的选项");
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(RiskAssessmentActivity.this, AgreementActivity.class);
                intent.putExtra("extra_id", 123);
                startActivity(intent);
                break;
            case R.id.btn_retest:
                // Retest only changes visibility; it does not fetch again or clear page and
                // itemRelpayBeans.
                llTestReslut.setVisibility(View.GONE);
                setItemVisible();
                btnNextOrPost.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * INVISIBLE keeps the question views' layout space, so the result panel appears without the
     * layout shifting.
     */
    private void setItemInVisible() {
        line.setVisibility(View.INVISIBLE);
        tvQuestionNum.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.INVISIBLE);
        rvQuestionList.setVisibility(View.INVISIBLE);
    }

    private void setItemVisible() {
        line.setVisibility(View.VISIBLE);
        tvQuestionNum.setVisibility(View.VISIBLE);
        tvQuestionTitle.setVisibility(View.VISIBLE);
        rvQuestionList.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Both callbacks are empty, so the screen neither shows the refresh's result nor reacts to
        // its failure.
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false,new FFCallBackInterface.mCallBackObject(){

            @Override
            public void successfulBackup(Object cbo) {

            }

            @Override
            public void errorBackup(String message) {

            }
        });

    }
}
