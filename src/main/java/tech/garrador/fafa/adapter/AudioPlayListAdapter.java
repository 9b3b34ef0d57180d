/*
 * Binds Lesson titles to play-list rows and marks one row, chosen with setCheckPosition, with an
 * image animation. The animation runs while playing and stops while paused. Each call to
 * setCheckPosition rebinds all rows, so every row's indicator is shown or hidden again on each
 * change. The animationDrawable field holds the checked row's drawable, and the start and stop
 * helpers act on it.
 */
package tech.garrador.fafa.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;

public class AudioPlayListAdapter extends BaseQuickAdapter<Lesson,AudioPlayListAdapter.LessonListViewHolder> {
    /**
     * Starts at -1, so no bound row matches until setCheckPosition supplies a position.
     */
    private int checkPosition = -1;
    private AnimationDrawable animationDrawable;
    private boolean isPause;

    public AudioPlayListAdapter(List<Lesson> data) {
        super(R.layout.item_audio_play_list, data);
    }

    @Override
    protected void convert(LessonListViewHolder helper, Lesson item) {
        helper.tvAudioName.setText(item.getTitle());
        int adapterPosition = helper.getAdapterPosition();
        if (checkPosition == adapterPosition){
            // The field is taken only from the checked row. Other rows stop only their own
            // drawable.
            animationDrawable = (AnimationDrawable) helper.ivPlayAnim.getDrawable();
            helper.ivPlayAnim.setVisibility(View.VISIBLE);
            if (isPause){
                stopAnimation();
            }else{
                startAnimation();
            }
        }else{
            // GONE removes the indicator from the layout. The row's own drawable is stopped
            // because a recycled view may still be running the animation from its previous
            // position.
            helper.ivPlayAnim.setVisibility(View.GONE);
            AnimationDrawable rowDrawable = (AnimationDrawable) helper.ivPlayAnim.getDrawable();
            if (rowDrawable != null && rowDrawable.isRunning()){
                rowDrawable.stop();
            }
        }
    }

    public class LessonListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_audio_name)
        AppCompatTextView tvAudioName;
        @BindView(R.id.iv_play_anim)
        AppCompatImageView ivPlayAnim;

        public LessonListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both values are stored before notifyDataSetChanged, so every row rebind sees the same
     * checked position and pause state.
     */
    public void setCheckPosition(int checkPosition, boolean isPause) {
        this.checkPosition = checkPosition;
        this.isPause = isPause;
        notifyDataSetChanged();
    }

    private void startAnimation() {
        if (animationDrawable != null){
            animationDrawable.start();
        }
    }

    /**
     * The null check covers a checked row whose image has no drawable.
     */
    private void stopAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning()){
            animationDrawable.stop();
        }
    }
}
