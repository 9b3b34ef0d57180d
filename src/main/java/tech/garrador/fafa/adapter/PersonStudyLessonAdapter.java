/*
 * Lists study records using the item_person_study_auth layout. Each row shows the product's cover
 * and name and how far it has been played, as a whole percentage of its total duration. convert
 * does the arithmetic for each row, and the ViewHolder is filled by ButterKnife when constructed.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.StudyRecordsResponse;
import tech.garrador.fafa.util.GlideUtils;

public class PersonStudyLessonAdapter extends BaseQuickAdapter<StudyRecordsResponse, PersonStudyLessonAdapter.ViewHolder> {

    public PersonStudyLessonAdapter(List<StudyRecordsResponse> data) {
        super(tech.garrador.fafa.R.layout.item_person_study_auth, data);
    }

    @Override
    protected void convert(ViewHolder helper, StudyRecordsResponse item) {
        // The cover is loaded with the application instance as context and a corner radius of 10.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getProductImage(), helper.ivCover, 10);
        helper.tvTitle.setText(item.getProductName());
        String buff = "已播放至";
        int all = item.getProductDuration();
        int study = item.getStudyDuration();

        // A total duration of zero or less returns early. This avoids division by zero, and
        // tvDuring is cleared.
        if (all <= 0) {
            helper.tvDuring.setText("");
            return;
        }

        // Integer math truncates: study 45 of all 60 gives 4500 / 60 = 75, and 59 of 60 gives 5900
        // / 60 = 98. The result is not clamped, so a study duration above the total prints more
        // than 100.
        int percent = study * 100 / all;

        // The text is the "played to" label followed by the number and a percent sign, for example
        // 已播放至75%.
        helper.tvDuring.setText(buff + percent + "%");
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(tech.garrador.fafa.R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(tech.garrador.fafa.R.id.tv_during)
        AppCompatTextView tvDuring;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
