/*
 * Renders live-player chat comments as rows with an avatar, a badge and one nickname-prefixed text
 * line. Content is always shown as text, never as a picture. BaseQuickAdapter inflates
 * item_ff_live_player_comment, builds the holder whose fields ButterKnife fills, and calls convert
 * for each Comment. The avatar, badge and nickname steps match FFLiveCommentAdapter, except for
 * the fallback nickname and the Glide context used for the placeholder.
 */
package tech.garrador.fafa.adapter.fflive;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Comment;
import tech.garrador.fafa.util.GlideUtils;

public class FFLivePlayerCommentAdapter extends BaseQuickAdapter<Comment, FFLivePlayerCommentAdapter.FFLivePlayerCommentViewHolder> {


    public FFLivePlayerCommentAdapter(List<Comment> data) {
        super(R.layout.item_ff_live_player_comment,data);

    }

    @Override
    protected void convert(FFLivePlayerCommentViewHolder helper, Comment item) {
        // avatar
        if (!TextUtils.isEmpty(item.getUserAvatar())) {
            GlideUtils. loadImageViewWithRoundedCorner(mContext, item.getUserAvatar(), helper.avatarImgView, 10);
        } else {
            // The bundled placeholder is loaded through the FafaApplication instance rather than
            // mContext, so this request is tied to the application instead of the adapter's
            // context.
            Glide.with(FafaApplication.getInstance()).load(R.mipmap.user_avatar).into(helper.avatarImgView);
        }

        int identity = item.getCustomerRole();
        // Roles 2 to 5 choose a role badge. Other roles use the consumption level, where 0 to 5
        // have badges and anything else shows ff_live_room_weizhi.
        if (identity == 2) {
            helper.roleImgView.setImageResource(R.mipmap.ff_live_room_laoshi);
        } else if (identity == 3) {
            helper.roleImgView.setImageResource(R.mipmap.ff_live_room_guanli);
        } else if (identity == 4) {
            helper.roleImgView.setImageResource(R.mipmap.ff_live_room_zhujiao);
        } else if (identity == 5) {
            helper.roleImgView.setImageResource(R.mipmap.ff_live_room_youke);
        } else {
            int level = item.getCustomerConsumptionLevel();
            if (level == 1) {
                helper.roleImgView.setImageResource(R.mipmap.ff_live_room_qingtong);
            } else if (level == 2) {
                helper.roleImgView.setImageResource(R.mipmap.ff_live_room_baiyin);
            } else if (level == 3) {
                helper.roleImgView.setImageResource(R.mipmap.ff_live_room_huangjin);
            } else if (level == 4) {
                helper.roleImgView.setImageResource(R.mipmap.ff_live_room_bojin);
            } else if (level == 5) {
                helper.roleImgView.setImageResource(R.mipmap.ff_live_room_zuanshi);
            } else if (level == 0) {
                helper.roleImgView.setImageResource(R.mipmap.ff_live_room_heitie);
            } else {
                helper.roleImgView.setImageResource(R.mipmap.ff_live_room_weizhi);
            }
        }

        // 取出内容
        String nickname = item.getUserNickname();
        if (TextUtils.isEmpty(nickname)) {
            // This four-character fallback is under the truncation limit and is shown in full.
            nickname = "未知用户";
        }
        // Names over five characters are cut to four plus '...', so a six-character name yields
        // seven characters before the colon.
        if (nickname.length() > 5) {
            nickname = nickname.substring(0, 4) + "...";
        }
        nickname += "：";
        String commentStr = item.getSendContent();
        // Null content becomes empty, so a comment without content shows just the name and colon.
        if (TextUtils.isEmpty(commentStr)) {
            commentStr = "";
        }

        // 设置内容
        commentStr = nickname + commentStr;
        // The text is set on every bind, so a reused row never keeps old content.
        FaceManager.handlerEmojiText(helper.commentTextView, commentStr, false);
    }

    public class FFLivePlayerCommentViewHolder extends BaseViewHolder {

        @BindView(R.id.item_ff_live_comment_avatar_imgview)
        AppCompatImageView avatarImgView;
        @BindView(R.id.item_ff_live_comment_role_imgview)
        AppCompatImageView roleImgView;
        @BindView(R.id.item_ff_live_comment_textview)
        AppCompatTextView commentTextView;

        public FFLivePlayerCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
