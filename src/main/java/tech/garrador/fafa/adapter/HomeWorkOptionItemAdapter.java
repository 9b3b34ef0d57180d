/*
 * Shows one homework question's options and collects the chosen option ids for submission. Each
 * row shows the option number and text. When the question is complete, both input controls are
 * hidden. Otherwise a multi-choice question uses the check box and a single-choice one uses the
 * radio button. Answers build up in the shared answer list as rows are bound or toggled, and
 * getPost packages that list with the question id taken from the first option.
 */
package tech.garrador.fafa.adapter;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.HomeWorkQuestion;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;

public class HomeWorkOptionItemAdapter extends BaseQuickAdapter<HomeWorkQuestion.OptionsBean, HomeWorkOptionItemAdapter.OptionsListViewHolder> {
    /**
     * Adapter position of the picked radio row; -1 means none is picked yet, so no row matches on
     * the first bind.
     */
    private int checkPosition = -1;
    private boolean isMulti = false;
    private boolean isComplete = false;
    private List<Integer> answer = new ArrayList<>();
    private List<HomeworkQuestionsPost> posts = new ArrayList<>();
    private HomeworkQuestionsPost post = new HomeworkQuestionsPost();
    private int id;

    public HomeWorkOptionItemAdapter(List<HomeWorkQuestion.OptionsBean> beans,boolean ismuti,boolean isComplete) {
        super(R.layout.item_option_info, beans);
        this.isMulti = ismuti;
        this.isComplete = isComplete;
        if (beans!=null && beans.size()>0){
            // All options are taken to belong to one question, so the first option's question id
            // stands for them; with a null or empty list id stays 0.
            id = beans.get(0).getQuestionId();
        }
    }

    public void initAnswer(){
        // Starts a fresh empty list, and later selections and getPost use this new list.
        answer = new ArrayList<>();
    }

    public HomeworkQuestionsPost getPost(){
        HomeworkQuestionsPost po = new HomeworkQuestionsPost();
        po.setId(id);
        po.setCustomerAnswer(answer);
        return po;
    }

    @Override
    protected void convert(final OptionsListViewHolder helper, final HomeWorkQuestion.OptionsBean item) {

        helper.tvOptionInfo.setText(item.getOptionNo() + "." + item.getOptionContent());
        if (isComplete) {
            helper.rbOption.setVisibility(View.GONE);
            helper.cbOption.setVisibility(View.GONE);
        } else {
            if (isMulti) {
                helper.rbOption.setVisibility(View.INVISIBLE);
                helper.cbOption.setVisibility(View.VISIBLE);
                helper.cbOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        answer.add(item.getId());
                    } else {
                        if (answer!=null && answer.size()>0) {
                            // The cast makes remove match the id as an object; without it the int
                            // overload would remove by index.
                            answer.remove((Integer)item.getId());
                        }
                    }
                });
            } else {
                helper.rbOption.setVisibility(View.VISIBLE);
                helper.cbOption.setVisibility(View.INVISIBLE);
                helper.rbOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPosition = helper.getAdapterPosition();
                        // The refresh is posted to run after the click handler returns rather than
                        // from inside it, and the rebind then moves the check to this row.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                // Single choice is kept by rebinding. Say checkPosition is 2: row 2 is checked and
                // adds its id once, while every other bound row is unchecked and drops its id.
                if (checkPosition == helper.getAdapterPosition()) {
                    helper.rbOption.setChecked(true);
                    if (!answer.contains((Integer)item.getId())) {
                        answer.add(item.getId());
                    }
                } else {
                    helper.rbOption.setChecked(false);
                    if (answer!=null && answer.size()>0) {
                        answer.remove((Integer)item.getId());
                    }
                }
            }
        }
    }

    public class OptionsListViewHolder extends BaseViewHolder {


        @BindView(R.id.rbOption)
        AppCompatRadioButton rbOption;
        @BindView(R.id.cbOption)
        AppCompatCheckBox cbOption;
        @BindView(R.id.tvOptionInfo)
        AppCompatTextView tvOptionInfo;

        public OptionsListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
