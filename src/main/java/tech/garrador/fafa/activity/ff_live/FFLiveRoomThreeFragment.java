/*
 * Runs a homework tab for one product: it shows the question list or an empty state, loads
 * questions over HTTP, submits answers and checks them against the returned correct answers.
 * setDatas must be called before onResume, because onResume uses hasHomework and hasHomeworkDown
 * to set the view state and decide whether to fetch. One button toggles between submitting and
 * resetting for a redo, with isPostOrReform recording which mode is active. After a submit, the
 * server's questions are checked, their points are summed for a dialog, and the dialog's button
 * switches the adapter into the graded view.
 */
package tech.garrador.fafa.activity.ff_live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.HomeWorkAdapter;
import tech.garrador.fafa.entity.HomeWorkQuestion;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.util.ToastUtil;

public class FFLiveRoomThreeFragment extends BaseFragment {
    private View mLayoutView;

    private HomeWorkAdapter adapter;

    @BindView(R.id.skv_ffLoading) SpinKitView skvLoading;
    @BindView(R.id.rv_ffLiveRoomHomeworkQuestionList) RecyclerView rvQuestionList;
    @BindView(R.id.view_nodata) RelativeLayout view_nodata;
    @BindView(R.id.btn_ffLiveRoomHomeworkPostOrReform) AppCompatButton btnPostOrRepeat;

    private List<HomeWorkQuestion> homeWorkQuestions = new ArrayList<>();

    /**
     * Set only through setDatas. It identifies whose homework is fetched and stays 0 if setDatas
     * was never called.
     */
    private int productId;
    private boolean hasHomework;
    private boolean hasHomeworkDown;
    /**
     * true means the button submits answers; false means the next click resets the answers for a
     * redo.
     */
    private boolean isPostOrReform = true;

    public void setDatas(int productId, boolean hasHomework, boolean hasHomeworkDown) {
        this.productId = productId;
        this.hasHomework = hasHomework;
        this.hasHomeworkDown = hasHomeworkDown;
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    protected void initData() {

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ff_fragment_live_room_three, container, false);
    }

    /**
     * Set only inside a successful load. Each onResume before that rebuilds the view state and, if
     * there is homework, requests the questions again.
     */
    private boolean isLoadData = false;
    @Override
    public void onResume() {
        super.onResume();

        FFCommonTools.customLog("onResume--------重新进入");

        if (!isLoadData) {
            this.creatView();
            if (hasHomework) {
                this.initDatas();
            }
        }
    }

    private void initAdapter() {
        rvQuestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeWorkAdapter(getContext(), homeWorkQuestions);

        rvQuestionList.setAdapter(adapter);
    }

    //创建view
    private void creatView() {
        //是否有作业题
        if (hasHomework) {
            rvQuestionList.setVisibility(View.VISIBLE);
            btnPostOrRepeat.setVisibility(View.VISIBLE);
            view_nodata.setVisibility(View.INVISIBLE);

            // A finished homework sets the button to redo mode, while an unfinished one gets a
            // visible submit button.
            if (hasHomeworkDown) {
                //作业已完成，设为“重做”按钮
                btnPostOrRepeat.setVisibility(View.GONE);
                btnPostOrRepeat.setText("重做");
                isPostOrReform = false;
            } else {
                //当前还未做作业，显示提交按钮
                btnPostOrRepeat.setVisibility(View.VISIBLE);
                btnPostOrRepeat.setText("提交作业");
                isPostOrReform = true;
            }
        } else {
            //没有作业
            rvQuestionList.setVisibility(View.INVISIBLE);
            btnPostOrRepeat.setVisibility(View.INVISIBLE);
            view_nodata.setVisibility(View.VISIBLE);
        }
    }

    //走http 获取数据
    private void initDatas() {
        //获取当前Activity
        AppCompatActivity activity  = FFCommonTools.getCurrentActivity();
        if (activity == null) return;

        FFHttpRequestManager.requestGetHomeworkQuestions(activity, hasHomeworkDown, productId, 1, 50, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                // Unchecked cast: the callback's object must be a List<HomeWorkQuestion>, and it
                // replaces the list the adapter was created with.
                homeWorkQuestions = (List<HomeWorkQuestion>) object;
                isLoadData = true;

                adapter.setNewData(homeWorkQuestions);
                // Completed homework is shown in the adapter's completed state right after
                // loading.
                adapter.setComplete(hasHomeworkDown);

                //刷新显示
                if(homeWorkQuestions.size() > 0) {
                    // The loaded list decides the final visibility, so an empty server result
                    // still shows the no-data view even though hasHomework was true.
                    rvQuestionList.setVisibility(View.VISIBLE);
                    btnPostOrRepeat.setVisibility(View.VISIBLE);
                    view_nodata.setVisibility(View.INVISIBLE);
                } else {
                    //显示暂无作业
                    rvQuestionList.setVisibility(View.INVISIBLE);
                    btnPostOrRepeat.setVisibility(View.INVISIBLE);
                    view_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void errorBackup(String error) {
                FFTostTools.showBlackToast(error);
            }
        });
    }

    @OnClick(R.id.btn_ffLiveRoomHomeworkPostOrReform)
    public void onClick() {
        if(isPostOrReform) {
            //提交/重做处理
            int questionCount = adapter.getItemCount();
            // Submitting needs at least one answer post per question. Only the count is compared,
            // not which questions were answered. An empty list (nothing loaded) is blocked as well.
            if(questionCount == 0 || adapter.getHomeworkQuestionsPosts().size() < questionCount) {
                //请全部做完后再提交
                ToastUtil.showToast("请全部做完后再提交");
                return;
            }

            //作业题相关参数获取
            AppCompatActivity activity = FFCommonTools.getCurrentActivity();
            if (activity == null) return;

            //提交作业题请求后台
            List<Map<String, Object>> posts = new ArrayList<>();

            // Each answer post is flattened into a map with "id" and "customerAnswer" keys for the
            // request body.
            for (int i=0; i<adapter.getHomeworkQuestionsPosts().size(); i++) {
                //转存数据
                HomeworkQuestionsPost homeworkQuestionsPost = adapter.getHomeworkQuestionsPosts().get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("id", homeworkQuestionsPost.getId());
                map.put("customerAnswer", homeworkQuestionsPost.getCustomerAnswer());
                posts.add(map);
            }

            // The wait toast is dismissed in both the success and the error callback, so it never
            // stays on screen after the request ends.
            FFTostTools.showWaitToast(activity);
            FFHttpRequestManager.requestPostHomeworkQuestions(activity, posts, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object object) {
                    FFTostTools.dismissWaitToast(activity);

                    // The server's graded questions replace the local list, but the adapter is
                    // only refreshed with them once the user taps the dialog button.
                    homeWorkQuestions = (List<HomeWorkQuestion>) object;

                    boolean allCorrect = true;
                    //判断答案是否正确
                    for (HomeWorkQuestion homeWorkQuestion : homeWorkQuestions) {
                        List<Integer> answers = homeWorkQuestion.getAnswer(); //原答案
                        List<Integer> userAnswers = homeWorkQuestion.getCustomerAnswer(); //用户选择
                        // Both lists are sorted in place so that selection order does not matter:
                        // [2,1] matches [1,2].
                        //判断list是否为空
                        if(answers != null){
                            //list集合排序[用于比较是否相等]
                            Collections.sort(answers);
                        }

                        if(userAnswers != null){
                            //list集合排序[用于比较是否相等]
                            Collections.sort(userAnswers);
                        }

                        // A question counts as correct when both lists are null or when the sorted
                        // lists are equal. For example, answers [1,3] and user answers [3,1] both
                        // sort to [1,3] and match, but null against [1] fails. The first mismatch
                        // stops the loop.
                        if (answers == null ? userAnswers != null : !answers.equals(userAnswers)) {
                            allCorrect = false;
                            break;
                        }
                    }

                    if (allCorrect) {
                        btnPostOrRepeat.setVisibility(View.GONE);
                        ToastUtil.showToast("恭喜，全部作答正确");
                    } else {
                        btnPostOrRepeat.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("有道题目答错啦，重新作答试试吧");
                        btnPostOrRepeat.setText("重做");
                    }

                    //弹窗提醒
                    int howeworkDonePoint = 0;
                    for (int i=0; i<homeWorkQuestions.size(); i++) {
                        howeworkDonePoint += homeWorkQuestions.get(i).getPoints();
                    }
                    showHomeworkDoneTipDialog(howeworkDonePoint);
                }

                @Override
                public void errorBackup(String error) {
                    FFTostTools.dismissWaitToast(activity);
                    FFTostTools.showBlackToast(error);
                }
            });
        } else {
            //刷新布局，写入原数据
            isPostOrReform = true;
            btnPostOrRepeat.setText("提交作业");
            adapter.initQuestionPosts();
            adapter.setComplete(false);
        }
    }

    /**
     * 提交成功提醒
     */
    private void showHomeworkDoneTipDialog(int howeworkDonePoint) {
        String tip = "恭喜您获得积分奖励";
        // The dialog cannot be cancelled, so its only button is the way out. That button shows the
        // graded questions in completed mode and sets isPostOrReform to false, so the next button
        // click starts a redo.
        new AlertDialog.Builder(getContext()).setTitle("提交成功").setMessage(tip)
                .setPositiveButton("查看解析", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        //开始查看解析
                        adapter.setNewData(homeWorkQuestions);
                        adapter.setComplete(true);
                        isPostOrReform = false;
                    }
                }).setCancelable(false).show();
    }
}
