/*
 * Runs a camp's graduation exam screen. On creation it loads the camp's questions and then shows
 * either a start panel or, if the intent marks the exam as finished, a grade panel. The start
 * button shows the question panel. The previous and next buttons move the shared position index,
 * saving the adapter's current selection into map under that index and restoring any selection
 * already saved for the new index. Submitting sends one post per answered question and rebuilds
 * the grade panel from the list the server returns. initStartExam, initExam and initExamFinished
 * each make exactly one of the three panels visible.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.CampExamItemAdapter;
import tech.garrador.fafa.entity.CampHomework;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class CampExamActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_right)
    ImageCircleView icvAvatar;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;
    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.btn_test_start)
    AppCompatButton btnTestStart;
    @BindView(R.id.ll_test_start)
    LinearLayout llTestStart;

    @BindView(R.id.tv_score) // 得分
            AppCompatTextView tvScore;
    @BindView(R.id.line) //  中间线条
            View line;
    @BindView(R.id.tv_total_num) // 总数
            AppCompatTextView tvTotalNum;
    @BindView(R.id.tv_real_num) // 答对数
            AppCompatTextView tvRealNum;
    @BindView(R.id.btn_cat) // 查看详情
            AppCompatButton btnCat;
    @BindView(R.id.btn_retest) // 再测一次
            AppCompatButton btnRetest;
    @BindView(R.id.ll_exam_grade)
    LinearLayout llExamGrade;

    @BindView(R.id.tv_exam_title)
    AppCompatTextView tvExamTitle;
    @BindView(R.id.line2) // 竖线
            View line2;
    @BindView(R.id.tv_question_type) // 题目类型
            AppCompatTextView tvQuestionType;
    @BindView(R.id.tv_question_num) // 第几题
            AppCompatTextView tvQuestionNum;
    @BindView(R.id.tv_question_name) // 题目名称
            AppCompatTextView tvQuestionName;
    @BindView(R.id.rv_question_list) // 问题列表
            RecyclerView rvQuestionList;

    @BindView(R.id.btn_pre)
    AppCompatButton btnPre;
    @BindView(R.id.btn_next_or_post)
    AppCompatButton btnNextOrPost;
    @BindView(R.id.btn_only_next)
    AppCompatButton btnOnlyNext;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_next_or_post)
    LinearLayout llNextOrPost;
    @BindView(R.id.rl_exam)
    RelativeLayout rlExam;

    /**
     * Adapter for the current question's options, which also holds the user's selection; it is
     * built once in initView and given each question's options through setNewData.
     */
    private CampExamItemAdapter examItemAdapter;
    /**
     * Replaced by the body of each successful load or submit response; indexed by position to pick
     * the question on screen.
     */
    private List<CampHomework> campHomeworks = new ArrayList<>();
    private List<CampHomework.OptionsBean> options = new ArrayList<>();
    /**
     * Zero-based index into campHomeworks of the question shown; only the navigation buttons
     * change it, and retest sets it back to 0.
     */
    private Integer position = 0;
    /**
     * Scratch holder for the selection just read from, or about to be written to, the adapter.
     */
    private List<Integer> answer = new ArrayList<>();
    /**
     * Saved selections keyed by question index. Only non-empty selections are stored, so its size
     * is the number of answered questions, which gates submission. Retest replaces it with a new
     * map.
     */
    private Map<Integer, List<Integer>> map = new HashMap<>();
    /**
     * Camp id from the "extra_id" extra, default 0, sent with both the load and the submit
     * request.
     */
    private int campId;
    /**
     * Chooses, once loading finishes, between the grade panel and the start panel.
     */
    private boolean isExamFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_exam);
        ButterKnife.bind(this);
        // White status bar with dark icons; if dark icons cannot be set, a semi-transparent dark
        // colour is used instead.
        StatusBarUtils.setStatusBarColor(this, 0xffffffff);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText("毕业会考");
        campId = getIntent().getIntExtra("extra_id", 0);
        isExamFinished = getIntent().getBooleanExtra("isExamFinished", false);
        // Must come after ButterKnife.bind, because it touches bound views, and after campId is
        // read, because initData sends it.
        initView();
    }

    private void initView() {
        // The header shows the logged-in user's avatar and nickname.
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), FFLoginManager.getInstance().getUser_root().getAvatarPicName(), icvAvatar);
        tvName.setText(FFLoginManager.getInstance().getUser_root().getNickName());
        rvQuestionList.setLayoutManager(new LinearLayoutManager(this));
        examItemAdapter = new CampExamItemAdapter(options);
        rvQuestionList.setAdapter(examItemAdapter);
        // The load starts only after the adapter is attached, because a successful response calls
        // refreshQuestionsItem, which uses examItemAdapter.
        initData();
    }

    /**
     * One handler for all six buttons; the binding class forwards each button's click here.
     */
    @OnClick({R.id.btn_test_start, R.id.btn_cat, R.id.btn_retest, R.id.btn_pre,
            R.id.btn_next_or_post, R.id.btn_only_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_test_start: // 开始考试
                initExam();
                break;
            case R.id.btn_cat: // 浏览结果
                // The question list as last returned by the server is serialized to JSON and
                // passed along with fromWhere set to 3.
                Intent intent = new Intent(CampExamActivity.this, CampHomeworkActivity.class);
                intent.putExtra("fromWhere", 3);
                intent.putExtra("exam", FastJsonPaser.objectToString(campHomeworks));
                startActivity(intent);
                break;
            case R.id.btn_retest: // 重新测试
                // Retest clears the position, saved answers and adapter selection, returns to the
                // start panel and redraws question 1 from the list already held; nothing is
                // reloaded.
                position = 0;
                map = new HashMap<>();
                examItemAdapter.setCheckPosition(-1);
                examItemAdapter.initAnswer();
                initStartExam();
                refreshQuestionsItem();
                break;
            case R.id.btn_pre: // 上一题
                // The current selection is saved before moving. An empty selection is not stored,
                // so an answer saved earlier for this index stays in the map.
                if (position > 0) {
                    answer = examItemAdapter.getAnswer();
                    if (answer != null && answer.size() > 0) {
                        map.put(position, answer);
                    }
                    position--;
                    // Restores the saved selection for the new index, or clears the adapter when
                    // there is none.
                    if (map.containsKey(position)) {
                        answer = map.get(position);
                        examItemAdapter.setAnswer(answer);
                    } else {
                        examItemAdapter.setCheckPosition(-1);
                        examItemAdapter.initAnswer();
                    }
                    refreshQuestionsItem();
                } else {
                    ToastUtil.showToast("已是第一题");
                }
                break;
            case R.id.btn_next_or_post: //下一题或交卷
                // The mode is chosen by the button label, which refreshQuestionsItem sets to 交卷
                // only on the last question.
                if (btnNextOrPost.getText().equals("交卷")) {
                    answer = examItemAdapter.getAnswer();
                    if (answer != null && answer.size() > 0) {
                        map.put(position, answer);
                    }
                    if (campHomeworks != null && campHomeworks.size() > 0) {
                        int size = campHomeworks.size();
                        // Keys are question indices, so with 10 questions and 9 of them answered,
                        // map.size() is 9: a toast appears and no request is sent.
                        if (map.size() >= size) {// 所有题目都已作答
                            List<HomeworkQuestionsPost> posts = new ArrayList<>();
                            // Builds posts in list order, pairing each answered question's id with
                            // its saved option list.
                            for (int i = 0; i < campHomeworks.size(); i++) {
                                if (map.containsKey(i)) {
                                    HomeworkQuestionsPost post = new HomeworkQuestionsPost();
                                    post.setId(campHomeworks.get(i).getId());
                                    post.setCustomerAnswer(map.get(i));
                                    posts.add(post);
                                }
                            }
                            postExam(posts);
                        } else {
                            ToastUtil.showToast("还有题目没有答完");
                        }
                    }
                } else { // 下一题
                    // Moving forward uses the same save, move and restore steps as the previous
                    // button.
                    answer = examItemAdapter.getAnswer();
                    if (answer != null && answer.size() > 0) {
                        map.put(position, answer);
                    }
                    position++;
                    if (map.containsKey(position)) {
                        answer = map.get(position);
                        examItemAdapter.setAnswer(answer);
                    } else {
                        examItemAdapter.initAnswer();
                    }
                    refreshQuestionsItem();
                }
                break;
            case R.id.btn_only_next: // 下一题
                // Same forward steps as the 下一题 branch above.
                answer = examItemAdapter.getAnswer();
                if (answer != null && answer.size() > 0) {
                    map.put(position, answer);
                }
                position++;
                if (map.containsKey(position)) {
                    answer = map.get(position);
                    examItemAdapter.setAnswer(answer);
                } else {
                    examItemAdapter.initAnswer();
                }
                refreshQuestionsItem();
                break;
        }
    }

    /**
     * Checks connectivity, then requests the camp's questions with the fixed arguments 1, 50 and
     * true; bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    private void initData() {
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().
                    getExamQuestions(getHeaders("fafa-app"), campId, 1, 50, true)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<CampHomework>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress indicator shown here is dismissed in onComplete or onError.
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<List<CampHomework>> response) {
                            // A successful response with a null or empty body leaves every panel
                            // unchanged.
                            if (response.isSuccessful()) {
                                campHomeworks = response.body();
                                if (campHomeworks != null && campHomeworks.size() > 0) {
                                    // For example, 10 questions show 共计10道题.
                                    tvCount.setText(new StringBuffer().append("共计").append(campHomeworks.size()).append("道题").toString());
                                    if (isExamFinished) {
                                        // The score is the number of correct answers times ten: 7
                                        // correct out of 10 gives 70分, 7\n答对数 and 10\n总题数.
                                        int count = 0;
                                        for (CampHomework homework : campHomeworks) {
                                            if (homework.isCustomerAnswerCorrect()) {
                                                count++;
                                            }
                                        }
                                        tvScore.setText(new StringBuffer().append(count * 10).append("分").toString());
                                        tvRealNum.setText(new StringBuffer().append(count).append("\n").append("答对数").toString());
                                        tvTotalNum.setText(new StringBuffer().append(campHomeworks.size()).append("\n").append("总题数").toString());
                                        initExamFinished();
                                    } else {
                                        // The first question is loaded into the hidden exam panel
                                        // now, so the start button only has to change visibility.
                                        initStartExam();
                                        refreshQuestionsItem();
                                    }
                                }
                            } else if (response.code() == 400) {
                                // For status 400, the errorMsg field of the error body is sent
                                // through onError to be shown as a toast; if reading or parsing
                                // the body throws, only the stack trace is printed.
                                try {
                                    String message = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                    onError(new Throwable(message));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other failure status shows the HTTP status message.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                            ToastUtil.showToast(e.getMessage());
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

    /**
     * Does nothing until questions are loaded. Otherwise it picks the button row and fills the
     * question views for index position.
     */
    private void refreshQuestionsItem() {
        if (campHomeworks == null || campHomeworks.size() <= 0)
            return;
        // With 10 questions: index 0 shows llFirst, index 9 shows 交卷, and every other index shows
        // 下一题. A single-question list fails the first test because its size is not above 1, and at
        // index 0 it matches the last-question branch, so submit is shown at once.
        if (position == 0 && campHomeworks.size() > 1) {
            llFirst.setVisibility(View.VISIBLE);
            llNextOrPost.setVisibility(View.INVISIBLE);
        } else if (position == campHomeworks.size() - 1) {
            llFirst.setVisibility(View.INVISIBLE);
            llNextOrPost.setVisibility(View.VISIBLE);
            btnNextOrPost.setText("交卷");
        } else {
            llFirst.setVisibility(View.INVISIBLE);
            btnNextOrPost.setText("下一题");
            llNextOrPost.setVisibility(View.VISIBLE);
        }
        List<CampHomework.OptionsBean> answers = campHomeworks.get(position).getOptions();
        // Type 2 is multi-choice and any other type is single-choice; the same test sets the label
        // and the adapter's mode.
        tvQuestionType.setText(campHomeworks.get(position).getType() == 2 ? "多选题" : "单选题");
        // For example, position 2 of 10 questions shows 3/10.
        tvQuestionNum.setText(new StringBuffer().append(position + 1).append("/").append(campHomeworks.size()).toString());
        tvQuestionName.setText(campHomeworks.get(position).getQuestion());
        // The check position is reset and the selection mode set before this question's options
        // are handed to the adapter.
        examItemAdapter.setCheckPosition(-1);
        examItemAdapter.setMulti(campHomeworks.get(position).getType() == 2);
        examItemAdapter.setNewData(answers);
    }

    private void initStartExam() {
        // Hidden panels use INVISIBLE, so they keep their layout space.
        rlExam.setVisibility(View.INVISIBLE);
        llTestStart.setVisibility(View.VISIBLE);
        llExamGrade.setVisibility(View.INVISIBLE);
    }

    private void initExam() {
        rlExam.setVisibility(View.VISIBLE);
        llTestStart.setVisibility(View.INVISIBLE);
        llExamGrade.setVisibility(View.INVISIBLE);
    }

    private void initExamFinished() {
        rlExam.setVisibility(View.INVISIBLE);
        llTestStart.setVisibility(View.INVISIBLE);
        llExamGrade.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the collected answers for campId. The response is the question list again, whose
     * isCustomerAnswerCorrect flags are scored the same way as in initData.
     */
    private void postExam(List<HomeworkQuestionsPost> posts) {
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().
                    postExam(getHeaders("fafa-app"), campId, posts)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<CampHomework>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<List<CampHomework>> response) {
                            // Unlike the load request, a successful response must also have a
                            // non-null body before it replaces the list.
                            if (response.isSuccessful() && response.body() != null) {
                                campHomeworks = response.body();
                                if (campHomeworks != null && campHomeworks.size() > 0) {
                                    int count = 0;
                                    for (CampHomework homework : campHomeworks) {
                                        if (homework.isCustomerAnswerCorrect()) {
                                            count++;
                                        }
                                    }
                                    tvScore.setText(new StringBuffer().append(count * 10).append("分").toString());
                                    tvRealNum.setText(new StringBuffer().append(count).append("\n").append("答对数").toString());
                                    tvTotalNum.setText(new StringBuffer().append(campHomeworks.size()).append("\n").append("总题数").toString());
                                    // position and map are kept after the grade panel appears,
                                    // until retest resets them.
                                    initExamFinished();
                                }
                            } else if (response.code() == 400) {
                                try {
                                    String message = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                    onError(new Throwable(message));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                            ToastUtil.showToast(e.getMessage());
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
}
