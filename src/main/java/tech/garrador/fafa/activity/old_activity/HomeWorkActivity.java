/*
 * Shows the homework questions for one product and lets the user submit answers, see whether all
 * were correct, and redo them. onCreate binds the views, sizes the title bar, builds the adapter
 * and then loads the questions, so the adapter exists before any load callback uses it. The
 * question list, the adapter and isPostOrReform are shared by the load callback, the submit
 * callback and the result dialog. The single button flips between submitting and resetting for a
 * redo, driven by isPostOrReform.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.HomeWorkAdapter;
import tech.garrador.fafa.entity.HomeWorkQuestion;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

/**
 * Extras read: extra_id as the product id and extra_type as the already-done flag.
 */
public class HomeWorkActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.tv_title_text)
    AppCompatTextView tvTitleText;
    @BindView(R.id.rv_question_list)
    RecyclerView rvQuestionList;
    @BindView(R.id.btn_post_or_repeat)
    AppCompatButton btnPostOrRepeat;

    private HomeWorkAdapter adapter;
    /**
     * Starts empty and is handed to the adapter, then replaced by the lists the server callbacks
     * return.
     */
    private List<HomeWorkQuestion> homeWorkQuestions = new ArrayList<>();
    private int productId;
    /**
     * From extra_type, default true; when true the button is hidden and the adapter is shown in
     * completed mode.
     */
    private boolean hasHomeworkDown;
    /**
     * True means the button submits answers; false means it resets for a redo. It becomes false
     * only from the result dialog's button.
     */
    private boolean isPostOrReform=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question_hi);

        // Must run before any bound field is touched; initAdapter and initData both use bound
        // views.
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);

        // Title bar height = status bar height + 44dp
        View inflate = findViewById(R.id.include);
        int actionBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // Copies the existing layout params so the include's other layout settings stay, and
        // changes only the height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) inflate.getLayoutParams());
        layoutParams.height = actionBarHeight;
        inflate.setLayoutParams(layoutParams);

        setCommonTitle("课后作业");
        // Order matters: initData's callback calls adapter methods, so the adapter has to be
        // created first.
        initAdapter();
        initData();

    }


    private void initAdapter() {
        rvQuestionList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeWorkAdapter(this, homeWorkQuestions);
        rvQuestionList.setAdapter(adapter);
    }

    private void initData() {
        Intent intent = getIntent();
        productId = intent.getIntExtra("extra_id", 0);
        // A missing extra counts as done, which hides the submit button.
        hasHomeworkDown = intent.getBooleanExtra("extra_type", true);
        if (hasHomeworkDown) {
            btnPostOrRepeat.setVisibility(View.GONE);
        } else {
            btnPostOrRepeat.setVisibility(View.VISIBLE);
            btnPostOrRepeat.setText("提交作业");
        }
        // The wait toast is dismissed in both the success and the error callback.
        FFTostTools.showWaitToast(this);
        // Passes the done flag, the product id and the fixed arguments 1 and 50; on success the
        // callback object is taken as the question list.
        FFHttpRequestManager.requestGetHomeworkQuestions(this, hasHomeworkDown, productId, 1, 50, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
                FFTostTools.dismissWaitToast(HomeWorkActivity.this);
                homeWorkQuestions = (List<HomeWorkQuestion>) obj;
                adapter.setNewData(homeWorkQuestions);
                // Puts the adapter into completed mode only when the homework was already done.
                adapter.setComplete(hasHomeworkDown);
            }
            @Override
            public void errorBackup(String message) {
                FFTostTools.dismissWaitToast(HomeWorkActivity.this);
                FFTostTools.showBlackToast(message);
            }
        });
    }

    @OnClick(R.id.btn_post_or_repeat)
    public void onClick() {
        // Redo branch: clears the adapter's collected answers, leaves completed mode and restores
        // the submit label, with no request sent.
        if (!isPostOrReform) {
            isPostOrReform = true;
            btnPostOrRepeat.setText("提交作业");
            adapter.initQuestionPosts();
            adapter.setComplete(false);
            return;
        }
        int count = adapter.getItemCount();
        // Each item needs its own answer post; for example, 5 questions with 4 posts shows a toast
        // and nothing is sent.
        if (adapter.getHomeworkQuestionsPosts().size() < count) {
            ToastUtil.showToast("请全部做完后再提交");
            return;
        }
        // Each post becomes a map with the keys id and customerAnswer, and the list of maps is the
        // request payload.
        final List<Map<String, Object>> listMap = new ArrayList<>();
        for (int i = 0; i < adapter.getHomeworkQuestionsPosts().size(); i++) {
            HomeworkQuestionsPost item = adapter.getHomeworkQuestionsPosts().get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("id", item.getId());
            map.put("customerAnswer", item.getCustomerAnswer());
            listMap.add(map);
        }
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestPostHomeworkQuestions(this, listMap, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
                FFTostTools.dismissWaitToast(HomeWorkActivity.this);
                // The returned list replaces the field, so the dialog's button shows these
                // returned questions.
                homeWorkQuestions = (List<HomeWorkQuestion>) obj;
                // Each answer list is sorted in place before comparing, so option order does not
                // matter. For example, [2,1] matches [1,2]. A null answer matches only a
                // null customer answer. An empty result list counts as all correct.
                boolean allCorrect = true;
                for (HomeWorkQuestion homeWorkQuestion : homeWorkQuestions) {
                    List<Integer> answer = homeWorkQuestion.getAnswer();
                    List<Integer> customerAnswer = homeWorkQuestion.getCustomerAnswer();
                    if (answer != null) {
                        Collections.sort(answer);
                    }
                    if (customerAnswer != null) {
                        Collections.sort(customerAnswer);
                    }
                    if (answer == null ? customerAnswer != null : !answer.equals(customerAnswer)) {
                        allCorrect = false;
                        break;
                    }
                }
                // On any wrong answer the button stays visible with the redo label; isPostOrReform
                // is still true here and is switched only by the dialog.
                if (allCorrect) {
                    btnPostOrRepeat.setVisibility(View.GONE);
                    ToastUtil.showToast("恭喜，全部作答正确");
                } else {
                    btnPostOrRepeat.setVisibility(View.VISIBLE);
                    ToastUtil.showToast("有道题目答错啦，重新作答试试吧");
                    btnPostOrRepeat.setText("重做");
                }
                // Sums getPoints over every returned question; for example, points 2, 0 and 5 give
                // 7.
                int points = 0;
                for (int i = 0; i < homeWorkQuestions.size(); i++) {
                    points += homeWorkQuestions.get(i).getPoints();
                }
                showHomeworkDoneTipDialog(points);
            }

            @Override
            public void errorBackup(String message) {
                FFTostTools.dismissWaitToast(HomeWorkActivity.this);
                FFTostTools.showBlackToast(message);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out; it loads the returned
     * list in completed mode and sets isPostOrReform to false, so the next button press resets for
     * a redo.
     */
    private void showHomeworkDoneTipDialog(int points) {
        new AlertDialog.Builder(HomeWorkActivity.this)
                .setTitle("提交成功")
                .setMessage("恭喜您获得积分奖励")
                .setPositiveButton("查看解析", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        adapter.setNewData(homeWorkQuestions);
                        adapter.setComplete(true);
                        isPostOrReform = false;
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back key down, sets RESULT_OK for the caller and finishes, then still passes the
        // event to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                event.getAction() == KeyEvent.ACTION_DOWN
                ) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
