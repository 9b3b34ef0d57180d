/*
 * Binds Lesson items to audio list rows, showing title, date trimmed to the day, play count and
 * the lesson's display number. One row, chosen with setCheckPosition, swaps its number for an
 * animated image that runs or stops according to setPause. Each setter redraws every row. The
 * animation helpers act on one shared field, which each bind overwrites with the drawable of the
 * row being bound.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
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
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.util.DateTimeUtils;

public class AudioInfoListAdapter extends BaseQuickAdapter<Lesson, AudioInfoListAdapter.AudioListViewHolder> {

    private Context mContext;
    private AnimationDrawable animationDrawable;

    public void setPause(boolean pause) {
        isPause = pause;
        notifyDataSetChanged();
    }

    private boolean isPause = false;
    /**
     * Null means no row is marked; otherwise the value is compared with each holder's adapter
     * position during binding.
     */
    private Integer checkPosition;

    public AudioInfoListAdapter(Context context, List<Lesson> data) {
        super(R.layout.item_audio_info_list, data);
        mContext = context;
    }

    public void setCheckPosition(Integer checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(AudioListViewHolder helper, Lesson item) {
        helper.tvAudioName.setText(item.getTitle());
        // The date is converted from a full timestamp to the day alone only when present; with an
        // empty date the text view is left untouched.
        if (!FFCommonTools.strIsEmpty(item.getPublicDate())) {
            helper.tvAudioDate.setText(DateTimeUtils.DateFormat(item.getPublicDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        helper.tvAudioTime.setVisibility(View.GONE);
        // Counts above 10000 show whole ten-thousands with the 万 suffix, dropping the remainder,
        // so 25600 becomes 2万 while 10000 itself stays 10000. The count is unboxed, so it must not
        // be null.
        Integer playCount = item.getPlayCount();
        String pstr;
        if (playCount > 10000) {
            pstr = (playCount / 10000) + "万";
        } else {
            pstr = String.valueOf(playCount);
        }
        helper.tvPlayCount.setText(pstr);

        helper.tvListPositon.setText(String.valueOf(item.getDisplayNum()));
        // The shared field now points at this row's drawable, so the start and stop calls below
        // affect only this row.
        animationDrawable = (AnimationDrawable) helper.tvListPositonAnim.getDrawable();
        if (checkPosition != null) {
            if (checkPosition == helper.getAdapterPosition()) {
                // INVISIBLE hides the number but keeps its space, so the animation can take its
                // place without shifting the row.
                helper.tvListPositon.setVisibility(View.INVISIBLE);
                helper.tvListPositonAnim.setVisibility(View.VISIBLE);
                if (isPause) {
                    stopAnimation();

                } else {
                    startAnimation();

                }
            } else {
                helper.tvListPositon.setVisibility(View.VISIBLE);
                helper.tvListPositonAnim.setVisibility(View.INVISIBLE);
                stopAnimation();
            }
        } else {
            helper.tvListPositon.setVisibility(View.VISIBLE);
            helper.tvListPositonAnim.setVisibility(View.INVISIBLE);
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    private void stopAnimation() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    public class AudioListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_list_positon)
        AppCompatTextView tvListPositon;
        @BindView(R.id.tv_audio_name)
        AppCompatTextView tvAudioName;
        @BindView(R.id.tv_audio_date)
        AppCompatTextView tvAudioDate;
        @BindView(R.id.tv_play_count)
        AppCompatTextView tvPlayCount;
        @BindView(R.id.tv_audio_time)
        AppCompatTextView tvAudioTime;
        @BindView(R.id.tv_list_positon_anim)
        AppCompatImageView tvListPositonAnim;

        public AudioListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
