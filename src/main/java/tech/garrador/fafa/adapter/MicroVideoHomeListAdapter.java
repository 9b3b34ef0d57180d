/*
 * Shows a list of MicroVideo items on the home screen as rows of the item_main_micro_video layout,
 * through BaseQuickAdapter. Each row's views are held by the inner ViewHolder, whose fields
 * ButterKnife fills when the holder is built. convert then copies one item's avatar, like count
 * and cover into them each time a row is bound or reused.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.util.GlideUtils;

public class MicroVideoHomeListAdapter extends BaseQuickAdapter<MicroVideo, MicroVideoHomeListAdapter.ViewHolder> {

    private Context context;

    public MicroVideoHomeListAdapter(Context context, List<MicroVideo> data) {
        super(R.layout.item_main_micro_video, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, MicroVideo item) {
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), item.getLectureAvatar(), helper.ivAvatar);
        // String.valueOf keeps the count as text; passing the number itself to setText would pick
        // the overload that treats it as a string resource id.
        helper.tvLikeCount.setText(String.valueOf(item.getLikeCount()));
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getCoverImageUrl(), helper.ivMicroVideo, 5);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_micro_video)
        AppCompatImageView ivMicroVideo;//视频封面图

        @BindView(R.id.iv_avatar)
        ImageCircleView ivAvatar;//视频讲师头像

        @BindView(R.id.tv_like_count)
        AppCompatTextView tvLikeCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
