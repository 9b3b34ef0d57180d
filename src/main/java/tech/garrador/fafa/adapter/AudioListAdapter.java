/*
 * Binds Column items to audio column rows: a rounded cover image, name, summary, update count,
 * play count and a lecturer label. Each bind starts a Glide load into the row's cover, with the
 * bundled niu image shown as placeholder until the load finishes.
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
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class AudioListAdapter extends BaseQuickAdapter<Column, AudioListAdapter.AudioListViewHolder> {

    private Context mContext;

    public AudioListAdapter(Context context, List<Column> data) {
        super(R.layout.item_audio_list, data);
        mContext = context;
    }

    @Override
    protected void convert(AudioListViewHolder helper, Column item) {

        // The column's own image is preferred; when it is null or empty the audio image is used
        // instead. Either value is appended to a fixed resource base URL.
        String img;
        if (!TextUtils.isEmpty(item.getImage())) {
            img = item.getImage();
        }else{
            img = item.getAudioImg();
        }
        // The 10 dp radius is converted to pixels for the device's density, because RoundedCorners
        // takes a pixel radius.
        RoundedCorners roundedCorners = new RoundedCorners(DipUtils.dip2px(mContext, 10));
        RequestOptions options = new RequestOptions()
                .transforms(roundedCorners)
                .placeholder(R.mipmap.niu);
        Glide.with(mContext)
                .load("https://api.sample-host.example/res/" + img)
                .apply(options)
                .into(helper.ivCover);
        helper.tvAudioName.setText(item.getProductGroupName());
        helper.tvAudioInfo.setText(item.getSummary());
        helper.tvAudioCount.setText(item.getUpdateCount() + "");
        // Counts above 10000 show whole ten-thousands with the 万 suffix, so 150000 becomes 15万 and
        // 9999 stays 9999. The count is unboxed, so it must not be null.
        Integer playCount = item.getPlayCount();
        String pstr;
        if (playCount > 10000) {
            pstr = (playCount / 10000) + "万";
        } else {
            pstr = String.valueOf(playCount);
        }
        helper.tvPlayCount.setText(pstr);
        helper.tvLecName.setText("讲师："+ FFCommonTools.safeString(item.getLectureNickName()));
    }

    public class AudioListViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_audio_name)
        AppCompatTextView tvAudioName;
        @BindView(R.id.tv_audio_info)
        AppCompatTextView tvAudioInfo;
        @BindView(R.id.tv_play_count)
        AppCompatTextView tvPlayCount;
        @BindView(R.id.tv_audio_count)
        AppCompatTextView tvAudioCount;
        @BindView(R.id.tv_lec_name)
        AppCompatTextView tvLecName;

        public AudioListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
