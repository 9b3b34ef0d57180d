/*
 * Shows MicroVideo items in rows of the item_micro_video layout, with each row's cover sized to
 * half the screen width while keeping the cover's own aspect ratio. BaseQuickAdapter calls convert
 * for every row it binds or reuses. The inner ViewHolder's fields are filled by ButterKnife when
 * it is built, and convert uses the stored context to read the screen width.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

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
import tech.garrador.fafa.util.ScreenUtils;

public class MicroVideoListAdapter extends BaseQuickAdapter<MicroVideo, MicroVideoListAdapter.ViewHolder> {

    private Context context;

    public MicroVideoListAdapter(Context context, List<MicroVideo> data) {
        super(R.layout.item_micro_video, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, MicroVideo item) {
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), item.getLectureAvatar(), helper.ivAvatar);
        helper.tvLikeCount.setText(String.valueOf(item.getLikeCount()));

        //按半屏宽度等比设置微视频封面高度
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) helper.ivMicroVideo.getLayoutParams();
        int width = ScreenUtils.getScreenW(context);
        // Example: a screen width of 1080 gives (1080 - 3) / 2 = 538 in integer math. A 720 by 960
        // cover then gives a rate of 538 / 720 ≈ 0.747 and a height of about 717.3, truncated to
        // 717 by the cast.
        float rate = (float) ((width - 3) / 2) / item.getCoverImageWidth();
        float fitHeight = item.getCoverImageHeight() * rate;
        relativeParams.height = (int) fitHeight;
        helper.ivMicroVideo.setLayoutParams(relativeParams);
        GlideUtils.loadImageView(FafaApplication.getInstance(), item.getCoverImageUrl(), helper.ivMicroVideo);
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
