/*
 * Binds QuestionAnswer items to rows that show the question text, lecturer name and avatar, and
 * the reply time. The base adapter calls convert per row with a holder that ButterKnife filled in
 * its constructor. The avatar's context comes from the row view, so convert needs no state set up
 * beforehand.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.util.GlideUtils;

public class HomeQaAdapter extends BaseQuickAdapter<QuestionAnswer, HomeQaAdapter.QaListViewHolder> {
    private Context mContext;

    /**
     * Gives the base adapter 0 as the layout id and no data list.
     */
    protected HomeQaAdapter() {
        super(0);
    }

    public class QaListViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_question)
        AppCompatTextView tvQuestion;
        @BindView(R.id.icv_lec_avatar)
        ImageCircleView icvLecAvatar;
        @BindView(R.id.tv_lecture_name)
        AppCompatTextView tvLectureName;
        @BindView(R.id.tv_answer_date)
        AppCompatTextView tvAnswerDate;
        public QaListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    @Override
    protected void convert(QaListViewHolder helper, QuestionAnswer item) {
        helper.tvQuestion.setText(item.getContent());
        helper.tvLectureName.setText(item.getLectureNickName());
        // The context is read from the row view on each call, so the load does not rely on any
        // adapter field.
        GlideUtils.loadImageViewAvatar(helper.itemView.getContext(), item.getLectureAvatar(), helper.icvLecAvatar);
        // The reply time is shown exactly as the item returns it, without date formatting.
        helper.tvAnswerDate.setText(item.getReplyTime());
    }
}
