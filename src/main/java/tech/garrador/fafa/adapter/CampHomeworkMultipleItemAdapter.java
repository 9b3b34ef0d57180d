/*
 * Lists the questions of one homework set and picks a layout by item type: 1 for single choice, 2
 * for multiple choice and 3 for a written answer. Choice rows hand their options to a nested
 * option adapter and show the correct options. Once the homework is complete they also show a
 * right or wrong mark and the analysis. Written rows keep what the user types in typedAnswers and
 * copy any non-empty text into CampHomeworkActivity.postMap as a post for the question.
 * setComplete switches every row between answering and review.
 */
package tech.garrador.fafa.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.CampHomeworkActivity;
import tech.garrador.fafa.entity.CampHomework;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;

public class CampHomeworkMultipleItemAdapter extends BaseMultiItemQuickAdapter<CampHomework, BaseViewHolder> {

    /**
     * False while answering, true while reviewing; each nested option adapter takes its value at
     * bind time.
     */
    private boolean isComplete;
    /**
     * Text typed into written-answer rows, keyed by question id, so a row that scrolls away and is
     * bound again gets its text back.
     */
    private final Map<Object, String> typedAnswers = new HashMap<>();

    public CampHomeworkMultipleItemAdapter(List<CampHomework> data, boolean isComplete) {
        super(data);
        this.isComplete = isComplete;

        // Types 1 and 2 share a layout; convert fills its options list with a single-option or
        // multi-option adapter according to the type.
        addItemType(1, R.layout.item_homework_single);
        addItemType(2, R.layout.item_homework_single);
        addItemType(3, R.layout.item_homework_subject);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CampHomework item) {
        switch (helper.getItemViewType()) {
            case 1:
                if (isComplete) {
                    // setGone with true makes the view visible and with false hides it, so the
                    // mark and divider show only in review.
                    helper.setGone(R.id.state_icon, true);
                    if (item.isCustomerAnswerCorrect()) {
                        helper.setImageResource(R.id.state_icon, R.drawable.ic_check_circle_green_600_24dp);
                    } else {
                        helper.setImageResource(R.id.state_icon, R.drawable.ic_clear_red_24dp);
                    }
                    helper.setGone(R.id.divide, true);
                    helper.setText(R.id.analysis, !TextUtils.isEmpty(item.getAnalysis()) ? "[解析] " + item.getAnalysis() : "暂无解析");
                } else {
                    helper.setGone(R.id.state_icon, false);
                    helper.setGone(R.id.divide, false);
                }
                // A new option adapter is built on every bind, so its own state, such as the
                // single-choice checkPosition, starts again at -1. The customer answer list is
                // passed on as it is.
                CampHomeWorkSingleOptionItemAdapter adapter1 = new CampHomeWorkSingleOptionItemAdapter(item.getOptions(), isComplete, item.getCustomerAnswer());
                RecyclerView lv1 = helper.itemView.findViewById(R.id.options_list);
                lv1.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
                lv1.setAdapter(adapter1);

                helper.setText(R.id.question, !TextUtils.isEmpty(item.getQuestion()) ? item.getQuestion() : "");

                // Each correct option gets its own prefix: with A and C marked correct the text
                // reads prefix A, then prefix C; with none marked, the text is empty.
                StringBuilder builder1 = new StringBuilder();
                List<CampHomework.OptionsBean> options1 = item.getOptions();
                if (options1 != null && options1.size() > 0) {
                    for (CampHomework.OptionsBean bean : options1) {
                        if (bean.isIsAnswer()) {
                            builder1.append("正确答案: ");
                            builder1.append(bean.getOptionNo());
                            builder1.append("  ");
                        }
                    }
                }
                helper.setText(R.id.right_answer, builder1.toString());
                break;
            case 2:
                if (isComplete) {
                    helper.setGone(R.id.state_icon, true);
                    if (item.isCustomerAnswerCorrect()) {
                        helper.setImageResource(R.id.state_icon, R.drawable.ic_check_circle_green_600_24dp);
                    } else {
                        helper.setImageResource(R.id.state_icon, R.drawable.ic_clear_red_24dp);
                    }
                    helper.setGone(R.id.divide, true);
                    helper.setText(R.id.analysis, !TextUtils.isEmpty(item.getAnalysis()) ? "[解析] " + item.getAnalysis() : "暂无解析");
                } else {
                    helper.setGone(R.id.state_icon, false);
                    helper.setGone(R.id.divide, false);
                }
                CampHomeWorkMultiOptionItemAdapter adapter2 = new CampHomeWorkMultiOptionItemAdapter(item.getOptions(), isComplete, item.getCustomerAnswer());
                RecyclerView lv2 = helper.itemView.findViewById(R.id.options_list);
                lv2.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
                lv2.setAdapter(adapter2);

                helper.setText(R.id.question, !TextUtils.isEmpty(item.getQuestion()) ? item.getQuestion() : "");

                StringBuilder builder2 = new StringBuilder();
                List<CampHomework.OptionsBean> options2 = item.getOptions();
                if (options2 != null && options2.size() > 0) {
                    for (CampHomework.OptionsBean bean : options2) {
                        if (bean.isIsAnswer()) {
                            builder2.append(bean.getOptionNo());
                            builder2.append("  ");
                        }
                    }
                }
                // Here the prefix appears once before all correct options, as in prefix A  C, and
                // it shows alone when no option is marked correct.
                helper.setText(R.id.right_answer, "正确答案: " + builder2.toString());
                break;
            case 3:
                AppCompatEditText content = helper.itemView.findViewById(R.id.et_comment);
                // Removes the watcher that an earlier bind left on this recycled field, so the
                // setText below cannot copy this row's text into the previous question's entries.
                if (content.getTag() instanceof TextWatcher) {
                    content.removeTextChangedListener((TextWatcher) content.getTag());
                }
                helper.setText(R.id.view_camp_homework_multiple_item, !TextUtils.isEmpty(item.getQuestion()) ? item.getQuestion() : "");

                // A completed question with a saved answer shows it read-only. A completed
                // question without one falls to the editable branch and can still be typed into.
                if (isComplete && !TextUtils.isEmpty(item.getCustomerAnswerContent())) {
                    content.setEnabled(false);
                    content.setClickable(false);
                    helper.setText(R.id.et_comment, !TextUtils.isEmpty(item.getCustomerAnswerContent()) ? item.getCustomerAnswerContent() : "");
                } else {
                    content.setEnabled(true);
                    content.setClickable(true);
                    String typed = typedAnswers.get(item.getId());
                    helper.setText(R.id.et_comment, typed != null ? typed : "");
                }
                // Added only after the text is set, so binding does not fire it; only user edits
                // reach typedAnswers and postMap.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String str = editable.toString();
                        typedAnswers.put(item.getId(), str);
                        // Emptying the field records an empty string locally but leaves any post
                        // already in postMap for this question.
                        if (!TextUtils.isEmpty(str)) {
                            HomeworkQuestionsPost post = new HomeworkQuestionsPost();
                            post.setId(item.getId());
                            post.setCustomerAnswerContent(str);
                            CampHomeworkActivity.postMap.put(item.getId(), post);
                        }
                    }
                };
                content.addTextChangedListener(watcher);
                content.setTag(watcher);
                break;
        }
    }

    /**
     * Rebinds every row so the marks, analysis and option adapters follow the new mode.
     */
    public void setComplete(boolean complete) {
        isComplete = complete;
        notifyDataSetChanged();
    }
}
