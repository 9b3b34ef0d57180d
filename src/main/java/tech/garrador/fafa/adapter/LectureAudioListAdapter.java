/*
 * Binds Lesson items into rows of the audio list. BaseQuickAdapter inflates
 * item_lecture_audio_list for each row and calls convert with the row's AudioListViewHolder and
 * the lesson at that position. convert picks a cover image name and loads it with rounded corners
 * through Glide. It then fills in the title, the summary and the reformatted publish date, and
 * shortens large play counts. The inner holder gets its view fields from ButterKnife when it is
 * constructed.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.DipUtils;

public class LectureAudioListAdapter extends BaseQuickAdapter<Lesson,LectureAudioListAdapter.AudioListViewHolder> {
    /**
     * The context passed to the constructor serves every row, both for the dp-to-px conversion and
     * for the Glide request.
     */
    private Context mContext;
    public LectureAudioListAdapter(Context context,List<Lesson> list){
        super(R.layout.item_lecture_audio_list,list);
        mContext = context;
    }

    @Override
    protected void convert(AudioListViewHolder helper, Lesson item) {
        /*
           封面图url
         */
        String audio_img;
        // Prefers the audio-specific image and falls back to the general lesson image when
        // audioImg is null or empty, since TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(item.getAudioImg()))
            audio_img = item.getAudioImg();
        else
            audio_img = item.getImage();

        /*
          请求选项配置
         */
        RoundedCorners roundedCorners = new RoundedCorners(DipUtils.dip2px(mContext, 3));
        // The corner radius is 3 dp converted to pixels for the current screen. The placeholder
        // mipmap shows until the image arrives.
        RequestOptions options = new RequestOptions()
                .transforms(roundedCorners)
                .placeholder(R.mipmap.niu);

        // The chosen name is appended to a fixed base URL, so audio_img has to be a relative path
        // or file name rather than a full address.
        Glide.with(mContext)
                .load("https://img.example/media/" + audio_img)
                .apply(options)
                .into(helper.ivCover);

        //音频名称
        helper.tvAudioName.setText(item.getTitle());
        //音频描述
        helper.tvAudioInfo.setText(item.getSummary());
        //音频发布时间
        helper.tvAudioDate.setText( DateTimeUtils.DateFormat(item.getPublicDate(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd"));

        /*
           音频播放量
         */
        Integer play_count = item.getPlayCount();
        String count;
        // Counts above 10000 are shown as whole units of ten thousand using integer division. For
        // example, 25600 gives 2 plus the suffix. Exactly 10000 is not above the limit and prints
        // as 10000.
        if (play_count > 10000){
            count = play_count / 10000 + "万";
        }else {
            count = String.valueOf(play_count);
        }
        helper.tvPlayCount.setText(count);
    }

    public class AudioListViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_couver)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_audio_name)
        AppCompatTextView tvAudioName;
        @BindView(R.id.tv_audio_info)
        AppCompatTextView tvAudioInfo;
        @BindView(R.id.tv_play_count)
        AppCompatTextView tvPlayCount;
        @BindView(R.id.tv_audio_date)
        AppCompatTextView tvAudioDate;

        /**
         * Binding here, before convert runs, is what fills helper.ivCover and the text views that
         * convert writes to.
         */
        public AudioListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
