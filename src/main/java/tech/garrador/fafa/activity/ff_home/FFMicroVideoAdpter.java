/*
 * Binds a list of MicroVideo items to rows of the home video list through BaseQuickAdapter, using
 * one row layout. For each row, convert fills in the cover, lecturer name, title, counts and
 * avatar. It chooses the like icon and the follow button style from the item's flags. It then
 * registers child view ids so the adapter's item-child click listener gets taps on share,
 * comments, like, avatar and follow. Each ViewHolder fills its view fields through ButterKnife
 * when it is built.
 */
package tech.garrador.fafa.activity.ff_home;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.util.GlideUtils;

//微视频Adpter
public class FFMicroVideoAdpter extends BaseQuickAdapter<MicroVideo, FFMicroVideoAdpter.ViewHolder> {

    public FFMicroVideoAdpter(@Nullable List<MicroVideo> data) {
        // Every row inflates ff_home_video_layout, which must contain all the ids the ViewHolder
        // binds.
        super(R.layout.ff_home_video_layout, data);
    }

    @Override
    protected void convert(ViewHolder helper, MicroVideo item) {
        // The cover image is loaded with the application context rather than the adapter's
        // context.
        GlideUtils.loadImageView(FafaApplication.getInstance(), item.getCoverImageUrl(),helper.imgView);

        // The nickname is shown with an "@" prefix, for example "Li" becomes "@Li".
        String teacr_name="@"+FFCommonTools.safeString(item.getLectureNickName());
        helper.tvteacher.setText(teacr_name);
        helper.tvSummary.setText(FFCommonTools.safeString(item.getTitle()));
        // Adding "" turns the count into a String; passing a bare int to setText would be read as
        // a string resource id.
        helper.tvComments.setText(item.getCommitCount()+"");
        helper.tvLikeCount.setText(item.getLikeCount()+"");
        //设置老师的头像
        GlideUtils.loadImageViewAvatar(mContext,item.getLectureAvatar(),helper.ivAvatar);

        if (item.isLike()){
            // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are set
            // to its minimum size. The icon goes in the top slot, above the count.
            Drawable help_like = ContextCompat.getDrawable(mContext, R.drawable.ff_icon_home_collecte_press);
            help_like.setBounds(0, 0, help_like.getMinimumWidth(), help_like.getMinimumHeight());
            helper.tvLikeCount.setCompoundDrawables(null, help_like, null, null);
        }else{
            Drawable help_like = ContextCompat.getDrawable(mContext, R.drawable.ff_icon_home_collecte_standard);
            help_like.setBounds(0, 0, help_like.getMinimumWidth(), help_like.getMinimumHeight());
            helper.tvLikeCount.setCompoundDrawables(null, help_like, null, null);
        }

        // Both branches set the background and the text, so a recycled row never keeps the follow
        // state of the item it showed before.
        if (item.isFollowed()){
            helper.btnFollow.setBackgroundResource(R.drawable.ff_home_select_follow);
            helper.btnFollow.setText("已关注");
        }else{
            helper.btnFollow.setBackgroundResource(R.drawable.ff_home_follow);
            helper.btnFollow.setText("关注");
        }

        // Each registered id is sent to the adapter's item-child click listener, so the host
        // decides what these taps do.
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.tv_comments);
        helper.addOnClickListener(R.id.tv_like_count);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.btn_follow);
    }

    /**
     * The fields are package-private so the binding class can assign them directly.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img_view)
        AppCompatImageView imgView;
        @BindView(R.id.state_img_view)
        AppCompatImageView stateImgView;
        @BindView(R.id.tv_teacher_name)
        AppCompatTextView tvteacher;
        @BindView(R.id.tv_summary)
        AppCompatTextView tvSummary;
        @BindView(R.id.tv_comments)
        AppCompatTextView tvComments;
        @BindView(R.id.tv_share)
        AppCompatTextView tvShare;
        @BindView(R.id.tv_like_count)
        AppCompatTextView tvLikeCount;
        @BindView(R.id.iv_avatar)
        ImageCircleView ivAvatar;
        @BindView(R.id.btn_follow)
        AppCompatTextView btnFollow;

        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the row view and fails if any required id is
            // missing.
            ButterKnife.bind(this, view);
        }
    }
}
