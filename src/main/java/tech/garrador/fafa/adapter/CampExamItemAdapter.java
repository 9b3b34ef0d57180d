/*
 * Shows the options of one exam question and records the chosen option ids in answer. In
 * single-choice mode each row shows a radio button, checkPosition marks the one checked row, and
 * clicking a radio rebinds every row. In multi-choice mode each row shows a check box, and each
 * click adds or removes that option's id. convert reads isMulti and answer on every bind, so set
 * them before the list is shown.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.CampHomework;

public class CampExamItemAdapter extends BaseQuickAdapter<CampHomework.OptionsBean, CampExamItemAdapter.OptionsListViewHolder> {

    /**
     * Adapter position of the checked radio row in single-choice mode; -1 means no row is checked.
     */
    private int checkPosition = -1;
    private boolean isMulti = false;
    private List<Integer> answer = new ArrayList<>();

    public CampExamItemAdapter(List<CampHomework.OptionsBean> data) {
        super(R.layout.item_exam_list, data);
    }

    /**
     * Returns the live list, not a copy. In single-choice mode the list is replaced by a new one,
     * so a list fetched earlier can fall behind.
     */
    public List<Integer> getAnswer() {
        return answer;
    }

    public void initAnswer() {
        this.answer = new ArrayList<>();
    }

    /**
     * A non-empty list is kept as given, so later clicks change the caller's list; null or empty
     * gets a fresh list instead.
     */
    public void setAnswer(List<Integer> answer) {
        if (answer == null || answer.size() <= 0) {
            this.answer = new ArrayList<>();
        } else {
            this.answer = answer;
        }
    }

    @Override
    protected void convert(final OptionsListViewHolder helper, final CampHomework.OptionsBean item) {
        helper.cbOption.setText(item.getOptionNo() + "." + item.getOptionContent());
        helper.rbOption.setText(item.getOptionNo() + "." + item.getOptionContent());

        if (answer == null) {
            answer = new ArrayList<>();
        }

        if (isMulti) {
            helper.rbOption.setVisibility(View.INVISIBLE);
            helper.cbOption.setVisibility(View.VISIBLE);

            helper.cbOption.setChecked(false);
            if (answer != null && answer.size() > 0) {
                for (Integer a: answer) {
                    if (a.intValue() == item.getId()) {
                        helper.cbOption.setChecked(true);
                    }
                }
            } else {
                helper.cbOption.setChecked(false);
            }

            // A click listener, unlike a checked-change listener, is not fired by the setChecked
            // calls above. Removing by Integer.valueOf removes the id value, not the element at
            // that index.
            helper.cbOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.cbOption.isChecked()) {
                        answer.add(item.getId());
                    } else {
                        if (answer != null && answer.size() > 0) {
                            answer.remove(Integer.valueOf(item.getId()));
                        }
                    }
                }
            });
        } else {
            helper.rbOption.setVisibility(View.VISIBLE);
            helper.cbOption.setVisibility(View.INVISIBLE);

            // Rebuilds checkPosition from answer: if answer is [7] and the option with id 7 sits
            // at position 2, checkPosition becomes 2.
            if (answer != null && answer.size() > 0) {
                for (Integer a: answer) {
                    if (a.intValue() == item.getId()) {
                        checkPosition = helper.getAdapterPosition();
                    }
                }
            }

            // The click comes after the checked-change listener has moved checkPosition, so the
            // rebind unchecks the other rows and leaves answer holding only the clicked option's
            // id.
            helper.rbOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                }
            });

            // Set before the setChecked call below, so setChecked(true) on an unchecked button
            // fires it; it empties answer and points checkPosition at this same row, and the lines
            // below then put the row's id back.
            helper.rbOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    answer = new ArrayList<>();
                    checkPosition = helper.getAdapterPosition();
                }
            });

            if (checkPosition == helper.getAdapterPosition()) {
                helper.rbOption.setChecked(true);
                answer = new ArrayList<>();
                answer.add(item.getId());
            } else {
                helper.rbOption.setChecked(false);
            }
        }
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    public class OptionsListViewHolder extends BaseViewHolder {

        @BindView(R.id.rb_option)
        AppCompatRadioButton rbOption;
        @BindView(R.id.cb_option)
        AppCompatCheckBox cbOption;

        public OptionsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
