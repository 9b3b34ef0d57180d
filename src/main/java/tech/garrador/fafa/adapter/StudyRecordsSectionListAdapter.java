/*
 * Shows a sectioned list of study records through BaseSectionQuickAdapter. Header entries display
 * their header text. Record entries show the product name, start time, a rounded cover image, the
 * total duration, and either a completion label or the remaining time. The row and header layout
 * ids come from the constructor, and those layouts must contain every view id bound here.
 */
package tech.garrador.fafa.adapter;

import android.widget.ImageView;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.StudyRecordSection;
import tech.garrador.fafa.entity.StudyRecordsResponse;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

/**
 * 学习记录
 */
public class StudyRecordsSectionListAdapter extends BaseSectionQuickAdapter<StudyRecordSection, BaseViewHolder> {

    public StudyRecordsSectionListAdapter(int layoutResId, int sectionHeadResId, List<StudyRecordSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, StudyRecordSection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StudyRecordSection studyRecordSection) {
        // Record rows carry their StudyRecordsResponse in the section's t field, while header rows
        // use header.
        StudyRecordsResponse studyRecord = studyRecordSection.t;
        baseViewHolder.setText(R.id.tv_name, studyRecord.getProductName());
        baseViewHolder.setText(R.id.tv_record_start_time, studyRecord.getStartTime());
        // The cover is loaded with the application instance as the context.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(),
                studyRecord.getProductImage(),
                (ImageView) baseViewHolder.getView(R.id.iv_cover),
                3);
        baseViewHolder.setText(R.id.tv_record_duration, DateTimeUtils.formatSec(studyRecord.getProductDuration()));
        // A gap under 10 between the product duration and the time studied counts as finished, and
        // so does a negative gap. For example, 600 and 595 gives 5, which shows "学习完成". 600 and
        // 500 gives 100, which shows "剩余" followed by formatSec(100).
        if ((studyRecord.getProductDuration() - studyRecord.getStudyDuration()) < 10) {
            baseViewHolder.setText(R.id.tv_record_remaining, "学习完成");
        } else {
            baseViewHolder.setText(R.id.tv_record_remaining, "剩余" + DateTimeUtils.formatSec(
                    (studyRecord.getProductDuration() - studyRecord.getStudyDuration())));
        }
    }
}
