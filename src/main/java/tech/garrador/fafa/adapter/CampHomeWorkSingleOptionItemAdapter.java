/*
 * Shows the options of one single-choice homework question as radio buttons. In completed mode the
 * buttons are read-only and checked from the saved answer ids. Otherwise checkPosition holds the
 * chosen row: checking a radio stores its position and rebinds the list, and each bind brings
 * answer into line with that row. While answer is not empty, each bind also refreshes the
 * question's post in CampHomeworkActivity.postMap.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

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

public class CampHomeWorkSingleOptionItemAdapter extends BaseQuickAdapter<CampHomework.OptionsBean, CampHomeWorkSingleOptionItemAdapter.OptionsListViewHolder> {

    /**
     * Adapter position of the chosen row; -1 means none is chosen, and each new instance starts at
     * -1.
     */
    private int checkPosition = -1;
    private boolean isComplete = false;
    private List<Integer> answer = new ArrayList<>();

    public CampHomeWorkSingleOptionItemAdapter(List<CampHomework.OptionsBean> data, boolean isComplete, List<Integer> answer) {
        super(R.layout.item_homework_single_list, data);
        this.isComplete = isComplete;
        this.answer = answer;
    }

    @Override
    protected void convert(final OptionsListViewHolder helper, final CampHomework.OptionsBean item) {
        helper.rbOption.setText(item.getOptionNo() + "." + item.getOptionContent());

        if (isComplete) {
            // Starts unchecked and checks only on a matching saved id, so a recycled row does not
            // carry over another option's state.
            if (answer != null && answer.size() > 0) {
                helper.rbOption.setClickable(false);
                helper.rbOption.setChecked(false);
                for (Integer a : answer) {
                    if (a.intValue() == item.getId()) {
                        helper.rbOption.setChecked(true);
                    }
                }
            } else {
                helper.rbOption.setChecked(false);
            }
            helper.rbOption.setClickable(false);
        } else {
            helper.rbOption.setClickable(true);

            if (answer == null) {
                answer = new ArrayList<>();
            }

            // Only a change to checked acts; the unchecking that the rebind applies to the other
            // rows is ignored.
            helper.rbOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });

            // The checked row replaces answer with its id and every other row removes its own id. For
            // example, picking the row at position 1 puts that option's id into answer.
            if (checkPosition == helper.getAdapterPosition()) {
                helper.rbOption.setChecked(true);
                // clear() empties the list passed to the constructor in place instead of replacing
                // it, so the caller's list ends up holding the choice.
                answer.clear();
                answer.add(item.getId());
            } else {
                helper.rbOption.setChecked(false);
                if (answer != null && answer.size() > 0) {
                    answer.remove(Integer.valueOf(item.getId()));
                }
            }

            // Every row writes under the same question id, so the post stored last comes from the
            // last row bound with a non-empty answer.
            if (answer != null && answer.size() > 0) {
                HomeworkQuestionsPost post = new HomeworkQuestionsPost();
                post.setId(item.getQuestionID());
                post.setCustomerAnswer(answer);
                CampHomeworkActivity.postMap.put(item.getQuestionID(), post);
            }
        }
    }

    public class OptionsListViewHolder extends BaseViewHolder {

        @BindView(R.id.rb_option)
        AppCompatRadioButton rbOption;

        public OptionsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
