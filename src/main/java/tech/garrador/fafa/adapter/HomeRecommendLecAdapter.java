/*
 * Fills recommended-lecturer rows of item_home_lectrure from Lecture data. For each item, convert
 * sets the nickname and hands the avatar to GlideUtils for loading into the circular image view.
 * ButterKnife binds the holder's views when the holder is built.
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

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.view.WaveView;

public class HomeRecommendLecAdapter extends BaseQuickAdapter<Lecture, HomeRecommendLecAdapter.RecommendLecViewHolder> {

    /**
     * May be null; convert checks it before any image load.
     */
    private Context mContext;


    public HomeRecommendLecAdapter(Context context, List<Lecture> data) {
        super(R.layout.item_home_lectrure, data);
        this.mContext = context;
    }

    @Override
    protected void convert(RecommendLecViewHolder holder, Lecture lecture) {
        holder.homeLectureName.setText(lecture.getNickName());
        // With no context, the avatar load is skipped and the view keeps whatever image it already
        // had. The name is set either way.
        if (mContext != null) {
            GlideUtils.loadImageViewAvatar(mContext, lecture.getAvatar(), holder.homeLectureAvatar);
        }
    }


    public class RecommendLecViewHolder extends BaseViewHolder {

        @BindView(R.id.home_lecture_avatar)
        ImageCircleView homeLectureAvatar;
        @BindView(R.id.home_lecture_name)
        AppCompatTextView homeLectureName;
        @BindView(R.id.wave_view)
        WaveView waveView;

        public RecommendLecViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
