/*
 * Binds homework questions into list rows: number, single or multiple choice label, title, a
 * nested option list and, once the homework is marked complete, the correct answer, the user's
 * answer and a collapsible analysis. Each convert call gives a row with options a new
 * HomeWorkOptionItemAdapter and records that adapter's post, keyed by the question object, so the
 * collected list holds one post per bound question. setComplete rebinds every row,
 * initQuestionPosts starts a new collection, and getHomeworkQuestionsPosts hands the collection
 * out.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.HomeWorkQuestion;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class HomeWorkAdapter extends BaseQuickAdapter<HomeWorkQuestion, HomeWorkAdapter.QListViewHolder> {

    private Context mContext;
    /**
     * Option adapter of the most recently bound row with options; null until such a row is bound.
     */
    private HomeWorkOptionItemAdapter itemAdapter;
    private boolean isExpand = true;//默认展开解析

    /**
     * Read in convert to show or hide the answer section, so a change must go through setComplete
     * to reach rows already shown.
     */
    private boolean isComplete = false;//判断作业是否完成

    /**
     * Posts gathered from option adapters as rows are bound, in first-bind order.
     */
    private List<HomeworkQuestionsPost> homeworkQuestionsPosts = new ArrayList<>();
    /**
     * Maps each question object, compared by identity and not by equals, to the post currently
     * stored for it in the list.
     */
    private Map<HomeWorkQuestion, HomeworkQuestionsPost> postByQuestion = new IdentityHashMap<>();


    public HomeWorkAdapter(Context context, List<HomeWorkQuestion> data) {
        super(R.layout.item_question_list, data);
        this.mContext = context;
    }

    /**
     * Rebinding all rows makes the answer group and the new option adapters reflect the new state.
     */
    public void setComplete(boolean b) {
        isComplete = b;
        notifyDataSetChanged();
    }

    /**
     * 清空已收集的答题记录并重置选项答案
     */
    public void initQuestionPosts() {
        // A new list is made instead of clearing the old one, so a list obtained earlier from
        // getHomeworkQuestionsPosts keeps its posts. Clearing the map makes later binds append
        // again.
        homeworkQuestionsPosts = new ArrayList<>();
        postByQuestion.clear();
        // itemAdapter is only set in convert, for a row with options; it resets the most recently
        // bound option adapter, and the rebind after setComplete gives every row a new one.
        if (itemAdapter != null) itemAdapter.initAnswer();
    }

    /**
     * Returns the live list, which later binds change in place through set and add.
     */
    public List<HomeworkQuestionsPost> getHomeworkQuestionsPosts() {
        return homeworkQuestionsPosts;
    }


    /**
     * Runs for each bound row. Rows with null or empty options get no option adapter, no
     * answer-section update and no post, so those views keep their earlier state. The number is
     * the adapter position plus one, so position 0 shows "题 1".
     */
    @Override
    protected void convert(QListViewHolder helper, HomeWorkQuestion item) {
        //设置题号
        helper.tvQuestionNum.setText("题 " + (helper.getAdapterPosition() + 1));
        //判断单选或多选
        if (item.getType() == 2) {
            // Only type 2 counts as multiple choice; any other type, for example 1 or 0, is
            // labelled single choice.
            helper.tvIsMulti.setText("多选题");
        } else {
            helper.tvIsMulti.setText("单选题");
        }
        helper.tvQuestionTitle.setText(item.getQuestion());
        // A new LinearLayoutManager is set on every bind, built from the application instance.
        helper.rvQuestion.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        //初始化答案选项
        List<HomeWorkQuestion.OptionsBean> optionsBeans = item.getOptions();
        if (null != optionsBeans && optionsBeans.size() > 0) {
            boolean isMulti = false;
            if (item.getType() == 2) {
                isMulti = true;
            } else {
                isMulti = false;
            }
            // The field is overwritten here, so after binding it refers to the last row bound with
            // options.
            itemAdapter = new HomeWorkOptionItemAdapter(item.getOptions(), isMulti, isComplete);
            helper.rvQuestion.setAdapter(itemAdapter);

            if (isComplete) {
                // Shows the correct answer, the user's answer and the analysis together through
                // the group.
                helper.groupAnswer.setVisibility(View.VISIBLE);

                StringBuilder customerAnswer = new StringBuilder();

                List<HomeWorkQuestion.OptionsBean> list = item.getOptions();
                if (null != item.getCustomerAnswer()) {
                    // Each chosen id is matched against every option id, and the matching optionNo
                    // is appended with two spaces. For example, answers [12, 15] with options 12→A
                    // and 15→C give "A  C  ". An id with no matching option adds nothing.
                    for (Integer ans : item.getCustomerAnswer()) {
                        if (list != null && list.size() > 0) {
                            for (HomeWorkQuestion.OptionsBean i : list) {
                                if (ans == i.getId()) {
                                    customerAnswer.append(i.getOptionNo()+"  ");
                                }
                            }
                        }
                    }
                }

                //设置正确答案
                StringBuilder s = new StringBuilder();
                if (null != item.getAnswer()) {
                    // Same matching as for the user's answer. If there is no answer or no matching
                    // id, the text is empty.
                    for (Integer ans : item.getAnswer()) {
                        if (list != null && list.size() > 0) {
                            for (HomeWorkQuestion.OptionsBean i : list) {
                                if (ans == i.getId()) {
                                    s.append(i.getOptionNo()+"  ");
                                }
                            }
                        }
                    }
                }
                helper.tvAnswer.setText(s.toString());

                // An empty result, from a null list or ids that match no option, shows 未选择.
                helper.tvCustomerAnswer.setText(TextUtils.isEmpty(customerAnswer.toString()) ? "未选择" : customerAnswer.toString());

                String analysisInfo = item.getAnalysis();//解析信息
                // An analysis that strIsEmpty rejects is shown as 无.
                if (FFCommonTools.strIsEmpty(analysisInfo)) {
                    analysisInfo = "无";
                }
                helper.tvAnalysisInfo.setText("[解析] " + analysisInfo);
                //解析展开与收缩
                helper.tvAnalysis.setOnClickListener(new View.OnClickListener() {
                    // Each bind sets a new listener that captures this row's holder, replacing the
                    // one from a previous bind.
                    @Override
                    public void onClick(View view) {
                        // Each row decides from its own analysis visibility.
                        if (helper.tvAnalysisInfo.getVisibility() == View.VISIBLE) {
                            // Collapsing uses INVISIBLE, so the analysis keeps its space and the
                            // row height doesn't change. isExpand is one field shared by all rows.
                            isExpand = false;
                            helper.tvAnalysisInfo.setVisibility(View.INVISIBLE);
                            helper.ivAnalysis.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_arrow_retract));
                        } else {
                            isExpand = true;
                            helper.tvAnalysisInfo.setVisibility(View.VISIBLE);
                            helper.ivAnalysis.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_arrow_expand));
                        }
                    }
                });

            } else {


                // Before completion the whole answer group, analysis included, is hidden.
                helper.groupAnswer.setVisibility(View.GONE);
            }

            //添加问题到总问题中
            if (itemAdapter.getPost() != null) {
                // A rebound question replaces the post it added before, and only initQuestionPosts
                // empties the list.
                HomeworkQuestionsPost post = itemAdapter.getPost();
                // put returns the post this same question object added at an earlier bind, or null
                // at its first bind.
                HomeworkQuestionsPost oldPost = postByQuestion.put(item, post);
                // Example: binding question Q adds post P1 at index 0. Rebinding Q after a scroll
                // finds P1 at 0 and swaps in the new post, so the list still holds one post for Q.
                // After initQuestionPosts the map is empty, so Q's post is appended to the new
                // list.
                int index = oldPost == null ? -1 : homeworkQuestionsPosts.indexOf(oldPost);
                if (index >= 0) {
                    homeworkQuestionsPosts.set(index, post);
                } else {
                    homeworkQuestionsPosts.add(post);
                }
            }


        }
    }


    /**
     * Row holder whose package-private view fields are filled by its binding class.
     */
    public class QListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_question_num)
        AppCompatTextView tvQuestionNum;
        @BindView(R.id.tv_is_multi)
        AppCompatTextView tvIsMulti;
        @BindView(R.id.tv_question_title)
        AppCompatTextView tvQuestionTitle;
        @BindView(R.id.rv_question)
        RecyclerView rvQuestion;
        @BindView(R.id.tv_answer_title)
        AppCompatTextView tvAnswerTitle;
        @BindView(R.id.tv_answer)
        AppCompatTextView tvAnswer;
        @BindView(R.id.iv_analysis)
        AppCompatImageView ivAnalysis;
        @BindView(R.id.tv_analysis)
        AppCompatTextView tvAnalysis;
        @BindView(R.id.tv_analysis_info)
        AppCompatTextView tvAnalysisInfo;
        @BindView(R.id.group_answer)
        Group groupAnswer;
        @BindView(R.id.tv_customer_answer)
        AppCompatTextView tvCustomerAnswer;

        /**
         * ButterKnife.bind runs after super, so the views are set before convert uses them.
         */
        public QListViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
