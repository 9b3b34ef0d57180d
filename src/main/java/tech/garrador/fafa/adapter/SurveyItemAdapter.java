/*
 * Implements a single-choice survey list in which each option is a radio button. checkPosition
 * holds the one selected adapter position, or -1 for none. Checking a button stores its position
 * and redraws the whole list. Each bind then checks the button only if its position equals
 * checkPosition, which unchecks every other row. Callers read the answer with getCheckPosition and
 * can preselect an option with setCheckPosition.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.SurveyItems;

public class SurveyItemAdapter extends BaseQuickAdapter<SurveyItems.SurveyChildItems, SurveyItemAdapter.SurveyItemListViewHolder> {
    private int checkPosition = -1;

    public SurveyItemAdapter(List<SurveyItems.SurveyChildItems> data) {
        super(R.layout.item_survey_item, data);
    }

    @Override
    protected void convert(final SurveyItemListViewHolder helper, SurveyItems.SurveyChildItems surveyChildItems) {
        helper.rbRiskQuestion.setText(surveyChildItems.getContent());
        // The listener is attached before the setChecked calls below, so those calls trigger it.
        // The guard keeps this from looping: an unchecked button passes false, and re-checking the
        // stored row matches checkPosition. As a result notifyDataSetChanged runs only when the
        // selection really changes.
        helper.rbRiskQuestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && checkPosition != helper.getAdapterPosition()) {
                    checkPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            }
        });
        if (checkPosition == helper.getAdapterPosition()) {
            helper.rbRiskQuestion.setChecked(true);
        } else {
            helper.rbRiskQuestion.setChecked(false);
        }
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Does not redraw; call it before the list is shown or follow it with notifyDataSetChanged.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public class SurveyItemListViewHolder extends BaseViewHolder {
        @BindView(R.id.rb_risk_question)
        AppCompatRadioButton rbRiskQuestion;

        public SurveyItemListViewHolder(View view) {
            super(view);
            // Fills rbRiskQuestion through the generated binding as soon as the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
