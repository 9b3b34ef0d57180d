/*
 * Shows a list of lessons using the item_audio_list layout, with each row holding the audio title
 * and the lecturer nickname.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.AlignedTextUtils;

public class ListenListAdapter extends BaseQuickAdapter<Lesson, ListenListAdapter.LessonListViewHolder> {

    public ListenListAdapter(List<Lesson> lessonList) {
        super(R.layout.item_audio_list, lessonList);
    }

    @Override
    protected void convert(LessonListViewHolder helper, Lesson item) {
        helper.tvAudioName.setText(item.getTitle());
        // The nickname goes through AlignedTextUtils.formatText before display, while the title is
        // set unchanged.
        helper.tvLectureName.setText(AlignedTextUtils.formatText(item.getLectureNickName()) );
    }
    public class LessonListViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_audio_name)
        AppCompatTextView tvAudioName;
        @BindView(R.id.tv_lecture_name)
        AppCompatTextView tvLectureName;

        public LessonListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
