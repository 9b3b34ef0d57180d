/*
 * Shows a homework screen in one of three modes picked by the "fromWhere" extra: answering
 * questions loaded from the server, reviewing graded results from the server, or reviewing results
 * passed in as JSON. initView sets the layout and status bar for the mode, builds the list adapter
 * and, in the two server modes, calls initData to load the questions. The submit button sends the
 * answers in the shared static postMap and, on success, switches the screen to the graded review
 * layout. Other buttons claim an achievement, open the certificate screen or close the activity.
 * onDestroy replaces postMap with an empty map so a later instance starts with no answers.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.adapter.CampHomeworkMultipleItemAdapter;
import tech.garrador.fafa.entity.Achievement;
import tech.garrador.fafa.entity.CampHomework;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class CampHomeworkActivity extends BaseActivity {
    /**
     * Answers keyed by an Integer, shared statically across instances; this class only reads it on
     * submit and replaces it in onDestroy.
     */
    public static Map<Integer, HomeworkQuestionsPost> postMap = new HashMap<>();//储存题目答案的map
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.tv_homework_title)
    AppCompatTextView tvHomeworkTitle;
    @BindView(R.id.tv_homework_grade)
    AppCompatTextView tvHomeworkGrade;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_post)
    AppCompatButton btnPost;
    @BindView(R.id.btn_back)
    AppCompatButton btnBack;
    @BindView(R.id.btn_get)
    AppCompatButton btnGet;
    @BindView(R.id.cart_cert)
    AppCompatButton cartCert;
    @BindView(R.id.ll_homework_unfinish)
    RelativeLayout llHomeworkUnfinish;
    @BindView(R.id.ll_homework_complete)
    LinearLayout llHomeworkComplete;
    @BindView(R.id.rl_term)
    RelativeLayout rlTerm;
    /**
     * Read from the "extra_id" extra and sent with every request and follow-on intent; 0 when the
     * extra is absent.
     */
    private int productId = 0;
    /**
     * Selects the display mode in initView; 3 (review from the "exam" extra) is used when the
     * extra is missing.
     */
    private int fromWhere = 0;
    private CampHomeworkMultipleItemAdapter adapter;
    private List<CampHomework> campHomeworks = new ArrayList<>();
    /**
     * Passed to the adapter and updated after a successful submit, switching it from answering to
     * showing answers.
     */
    private boolean isComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_homework);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // If the dark status-bar text can't be applied, the bar falls back to a fixed color so its
        // text stays readable.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText("课后作业");
        productId = getIntent().getIntExtra("extra_id", 0);
        fromWhere = getIntent().getIntExtra("fromWhere", 3);
        initView();
    }

    private void initView() {
        // Each mode sets which of the title bar, completed footer, unfinished footer and term
        // section show; the default branch shows an empty, unanswered list and loads nothing.
        switch (fromWhere) {
            // Review of finished homework: answers are shown and the questions are fetched from
            // the server.
            case 1:
                isComplete = true;
                setRedStatusbar();
                findViewById(R.id.view_camp_homework).setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                tvHomeworkTitle.setText("作业解析");
                llHomeworkComplete.setVisibility(View.VISIBLE);
                llHomeworkUnfinish.setVisibility(View.INVISIBLE);
                rlTerm.setVisibility(View.INVISIBLE);
                initData();
                break;
            // Answering mode: the plain header is shown instead of the title bar, answers are
            // hidden and the questions are fetched.
            case 2:
                isComplete = false;
                setWhiteStatusBar();
                findViewById(R.id.view_camp_homework).setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                llHomeworkUnfinish.setVisibility(View.VISIBLE);
                llHomeworkComplete.setVisibility(View.GONE);
                rlTerm.setVisibility(View.GONE);
                initData();
                break;
            // Review from local data: the list comes from the "exam" JSON extra and no request is
            // made.
            case 3:
                isComplete = true;
                setRedStatusbar();
                findViewById(R.id.view_camp_homework).setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                tvHomeworkTitle.setText("答案解析");
                llHomeworkComplete.setVisibility(View.GONE);
                llHomeworkUnfinish.setVisibility(View.GONE);
                rlTerm.setVisibility(View.VISIBLE);
                campHomeworks = FastJsonPaser.parseList(getIntent().getStringExtra("exam"), CampHomework.class);
                // The grade text is only set when the parsed list has items. For example, 5
                // questions with 3 answered correctly gives "共5题    答对3题".
                if (campHomeworks != null && campHomeworks.size() > 0) {
                    int right = 0;
                    for (CampHomework homework : campHomeworks) {
                        if (homework.isCustomerAnswerCorrect()) {
                            right++;
                        }
                    }
                    tvHomeworkGrade.setText("共" + campHomeworks.size() + "题    答对" + right + "题");
                }
                break;
            default:
                isComplete = false;
                break;
        }
        // initData has already started the request in modes 1 and 2; its onNext uses adapter, so
        // the adapter must be set here before results are delivered.
        adapter = new CampHomeworkMultipleItemAdapter(campHomeworks, isComplete);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    /**
     * Requests up to 50 questions (page 1) for productId and shows them with a correct-answer
     * count; without a connection it only shows a toast.
     */
    private void initData() {
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi()
                    .getCampHomeworkQuestions(getHeaders("fafa-app"), productId, 1, 50, true)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<CampHomework>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<List<CampHomework>> response) {
                            if (response.isSuccessful()) {
                                List<CampHomework> responseDatas = response.body();
                                // An empty or null body leaves the current list and grade text
                                // unchanged.
                                if (responseDatas != null && responseDatas.size() > 0) {
                                    int right = 0;
                                    for (CampHomework homework : responseDatas) {
                                        if (homework.isCustomerAnswerCorrect()) {
                                            right++;
                                        }
                                    }
                                    tvHomeworkGrade.setText("共" + responseDatas.size() + "题    答对" + right + "题");
                                    adapter.setNewData(responseDatas);
                                }
                            } else {
                                // Only a 400 response is reported: its "errorMsg" field is read
                                // from the error body and passed to this observer's onError, which
                                // shows it and hides the progress dialog.
                                if (response.code() == 400) {
                                    try {
                                        String errorMessage = FastJsonPaser.parseKeyValue(response.errorBody().string(),
                                                "errorMsg");
                                        onError(new Throwable(errorMessage));
                                    } catch (Exception e) {
                                        // If the error body can't be read or parsed, the failure
                                        // is only logged and the progress dialog stays until
                                        // onComplete.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(e.getMessage());
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    @OnClick({R.id.btn_post, R.id.btn_back, R.id.btn_get, R.id.cart_cert})
    public void onClick(View view) {
        // Created once per click and shared by the branches; the btn_get callback fills it in
        // later, when the response arrives.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_post:
                // Submission needs at least as many stored answers as list items; for example, 10
                // questions with 8 answers in postMap shows the "finish all questions" toast and
                // sends nothing.
                int size = adapter.getItemCount();
                int postSize = postMap.size();
                // HashMap iteration order is not defined, so the answers are not sent in key
                // order.
                List<HomeworkQuestionsPost> postList = new ArrayList<>(postMap.values());
                if (postSize >= size) {
                    //可以上传
                    if (Utility.isInternetAvailable(this)) {
                        NetWorkManager.getRequestApi()
                                .postCampHomeWork(getHeaders("fafa-app"), productId, postList)
                                .compose(bindToLifecycle())
                                .compose(SchedulerProvider.getInstance().applySchedulers())
                                .subscribe(new Observer<Response<List<CampHomework>>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        showProgress();
                                    }

                                    @Override
                                    public void onNext(Response<List<CampHomework>> response) {
                                        // The response holds the graded questions; only a
                                        // non-empty list moves the screen to review mode.
                                        if (response.isSuccessful() && response.body() != null) {
                                            List<CampHomework> responseDatas = response.body();
                                            if (responseDatas != null && responseDatas.size() > 0) {
                                                isComplete = true;
                                                int right = 0;
                                                for (CampHomework homework : responseDatas) {
                                                    if (homework.isCustomerAnswerCorrect()) {
                                                        right++;
                                                    }
                                                }
                                                tvHomeworkGrade.setText("共" + responseDatas.size() + "题    答对" + right + "题");
                                                // The adapter's mode is switched before the graded
                                                // data is loaded, so the new rows are drawn in
                                                // answer-showing mode.
                                                adapter.setComplete(isComplete);
                                                adapter.setNewData(responseDatas);
                                                // Returns to the first question after the list is
                                                // replaced.
                                                rv.smoothScrollToPosition(0);
                                                setRedStatusbar();
                                                // Same layout changes as mode 1 in initView.
                                                findViewById(R.id.view_camp_homework).setVisibility(View.GONE);
                                                rlTitle.setVisibility(View.VISIBLE);
                                                tvHomeworkTitle.setText("作业解析");
                                                llHomeworkComplete.setVisibility(View.VISIBLE);
                                                llHomeworkUnfinish.setVisibility(View.INVISIBLE);
                                                rlTerm.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            if (response.code() == 400) {
                                                try {
                                                    String errorMessage = FastJsonPaser.parseKeyValue(response.errorBody().string(),
                                                            "errorMsg");
                                                    onError(new Throwable(errorMessage));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Errors other than 400 report the HTTP status
                                                // message.
                                                onError(new Throwable(response.message()));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showToast(e.getMessage());
                                        dismissProgress();
                                    }

                                    @Override
                                    public void onComplete() {
                                        dismissProgress();
                                    }
                                });
                    } else {
                        ToastUtil.showToast("网络连接不上，请检查网络连接");
                    }
                } else {
                    ToastUtil.showToast("请将题目作答完毕再提交");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            // Asks the server to grant the chapter achievement and opens the achievement screen
            // only when the response is successful and has a body; there is no connectivity check
            // before this request.
            case R.id.btn_get:
                NetWorkManager.getRequestApi()
                        .postChapterAchievement(getHeaders("fafa-app"), productId)
                        .compose(bindToLifecycle())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Observer<Response<Achievement>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showProgress();
                            }

                            @Override
                            public void onNext(Response<Achievement> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    intent.setClass(CampHomeworkActivity.this, CampAchievementActivity.class);
                                    intent.putExtra("extra_id", productId);
                                    startActivity(intent);
                                } else {
                                    if (response.code() == 400) {
                                        try {
                                            String errorMessage = FastJsonPaser.parseKeyValue(response.errorBody().string(),
                                                    "errorMsg");
                                            onError(new Throwable(errorMessage));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        onError(new Throwable(response.message()));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(e.getMessage());
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });
                break;
            // Opens the certificate screen directly, with no request made.
            case R.id.cart_cert:
                intent.setClass(this, CampCertActivity.class);
                intent.putExtra("extra_id", productId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets the status bar to colorPrimaryDark, with the same fallback color as onCreate if the
     * dark text style can't be applied.
     */
    private void setRedStatusbar() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * Sets the status bar to white for answering mode, with the same fallback color.
     */
    private void setWhiteStatusBar() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the shared answer map so answers from this session don't carry over into the
        // next instance.
        postMap = new HashMap<>();
    }
}
