/*
 * Shows the options of one multiple-choice homework question as check boxes. When isComplete is
 * set, the boxes are read-only and checked from the saved answer ids. Otherwise, toggling a box
 * adds or removes its option id in answer and rebinds the list. Each bind with a non-empty answer
 * also stores a post for the question in CampHomeworkActivity.postMap.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.CampHomeworkActivity;
import tech.garrador.fafa.entity.CampHomework;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;

public class CampHomeWorkMultiOptionItemAdapter extends BaseQuickAdapter<CampHomework.OptionsBean, CampHomeWorkMultiOptionItemAdapter.OptionsListViewHolder> {

    private int checkPosition = -1;
    private boolean isComplete = false;
    private List<Integer> answer = new ArrayList<>();

    public CampHomeWorkMultiOptionItemAdapter(List<CampHomework.OptionsBean> data, boolean isComplete, List<Integer> answer) {
        super(R.layout.item_homework_multi_list, data);
        this.isComplete = isComplete;
        // Keeps the caller's list, so changes made here show up in it; null is replaced by an
        // empty list only in the editable branch of convert.
        this.answer = answer;
    }

    @Override
    protected void convert(final OptionsListViewHolder helper, final CampHomework.OptionsBean item) {
        helper.cbOption.setText(item.getOptionNo() + "." + item.getOptionContent());

        if (isComplete) {
            helper.cbOption.setClickable(false);

            // Unchecks first and then checks on a matching saved id, so a recycled row does not
            // keep the previous option's state.
            if (answer != null && answer.size() > 0) {
                helper.cbOption.setChecked(false);
                for (Integer a : answer) {
                    if (a.intValue() == item.getId()) {
                        helper.cbOption.setChecked(true);
                    }
                }
            } else {
                helper.cbOption.setChecked(false);
            }
        } else {
            helper.cbOption.setClickable(true);

            if (answer == null) {
                answer = new ArrayList<>();
            }

            // Integer.valueOf makes remove delete the id value rather than the element at that
            // index. The rebind that follows refreshes postMap with the changed list.
            helper.cbOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    answer.add(item.getId());
                } else {
                    if (answer != null && answer.size() > 0) {
                        answer.remove(Integer.valueOf(item.getId()));
                    }
                }
                notifyDataSetChanged();
            });

            // Every row writes under the same key, the question id, so the map holds one post
            // carrying the whole answer list. An empty answer leaves any earlier post in place.
            if (answer != null && answer.size() > 0) {
                HomeworkQuestionsPost post = new HomeworkQuestionsPost();
                post.setId(item.getQuestionID());
                post.setCustomerAnswer(answer);
                CampHomeworkActivity.postMap.put(item.getQuestionID(), post);
            }
        }
    }

    public class OptionsListViewHolder extends BaseViewHolder {

        @BindView(R.id.cb_option)
        AppCompatCheckBox cbOption;

        public OptionsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
