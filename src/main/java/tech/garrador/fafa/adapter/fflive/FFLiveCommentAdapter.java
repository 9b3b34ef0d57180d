/*
 * Renders live-room chat comments as list rows. Each row has an avatar, a badge, a
 * nickname-prefixed text and, for image messages, a tappable picture. BaseQuickAdapter inflates
 * item_ff_live_comment, builds an FFLiveCommentViewHolder whose fields ButterKnife fills, and
 * calls convert for each Comment. convert sets every view on each call because RecyclerView rows
 * are reused, so a view left untouched would keep the previous comment.
 */
package tech.garrador.fafa.adapter.fflive;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.entity.Comment;
import tech.garrador.fafa.util.GlideUtils;

public class FFLiveCommentAdapter extends BaseQuickAdapter<Comment, FFLiveCommentAdapter.FFLiveCommentViewHolder> {


    public FFLiveCommentAdapter(List<Comment> data) {
        super(R.layout.item_ff_live_comment,data);

    }

    @Override
    protected void convert(FFLiveCommentViewHolder helper, Comment item) {
        // avatar
        if (!TextUtils.isEmpty(item.getUserAvatar())) {
            GlideUtils. loadImageViewWithRoundedCorner(mContext, item.getUserAvatar(), helper.avatarImgView, 10);
        } else {
            // A null or empty avatar loads the bundled user_avatar image, so a reused row never
            // keeps an old avatar.
            Glide.with(mContext).load(R.mipmap.user_avatar).into(helper.avatarImgView);
        }


        // 角色标识优先，其余按消费等级显示
        int identity = item.getCustomerRole();
        // Roles 2 to 5 each pick a fixed badge. Any other role, including 0 and 1, falls through
        // to the consumption level.
        if (identity == 2) {
            helper.roleImgView.setImageResource(R.mipmap.ff_live_room_laoshi);
        } else if (identity == 3) {
            helper.roleImgView.setImageResource(R.mipmap.ff_live_room_guanli);
        } else if (identity == 4) {
            helper.roleImgView.setImageResource(R.mipmap.ff_live_room_zhujiao);
        } else if (identity == 5) {
            helper.roleImgView.setImageResource(R.mipmap.ff_live_room_youke);
        } else {
            // Levels 0 to 5 have their own badges. Any other value, such as -1 or 6, shows
            // ff_live_room_weizhi.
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
        // A null or empty nickname becomes a single space, so the length check and concatenation
        // below always get a string.
        if (TextUtils.isEmpty(nickname)) {
            nickname = " ";
        }
        // Names over five characters keep their first four plus an ellipsis. For example,
        // 'abcdefg' becomes 'abcd...', while a five-character name is kept whole.
        if (nickname.length() > 5) {
            nickname = nickname.substring(0, 4) + "...";
        }
        nickname += "：";
        String commentStr = item.getSendContent();
        if (TextUtils.isEmpty(commentStr)) {
            commentStr = "";
        }

        // 判断内容是图片还是文本
        if (commentStr.contains(".png") || commentStr.contains(".jpg")) {
            helper.contentImgView.setVisibility(View.VISIBLE);
            GlideUtils. loadImageViewWithRoundedCorner(mContext, commentStr, helper.contentImgView, 10);

            // This copy is never reassigned, so the anonymous listener can capture it even though
            // commentStr changes below.
            String urlImageStr = commentStr;
            helper.contentImgView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> infos = new ArrayList<String>();
                            // Content without http is treated as a relative path and prefixed with
                            // a fixed base address.
                            if (urlImageStr.contains("http")) {
                                infos.add(urlImageStr);
                            } else {
                                infos.add("https://api.sample-host.example/" + urlImageStr);
                            }
                            Intent intent = new Intent();
                            intent.putExtra("index", 0);
                            intent.putStringArrayListExtra("infos", infos);
                            intent.setClass(mContext, PhotosActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
            );
            // Cleared so an image message shows only the nickname prefix in the text line.
            commentStr = "";
        } else {
            // GONE hides a picture left over from a reused row and also removes its space.
            helper.contentImgView.setVisibility(View.GONE);
        }

        // 设置内容
        commentStr = nickname + commentStr;

        // For nickname 'abcdefg' and content 'hi', the string passed here is 'abcd...：hi'.
        FaceManager.handlerEmojiText(helper.commentTextView, commentStr, false);
    }

    public class FFLiveCommentViewHolder extends BaseViewHolder {

        @BindView(R.id.item_ff_live_comment_avatar_imgview)
        AppCompatImageView avatarImgView;
        @BindView(R.id.item_ff_live_comment_role_imgview)
        AppCompatImageView roleImgView;
        @BindView(R.id.item_ff_live_comment_content_imgview)
        AppCompatImageView contentImgView;
        @BindView(R.id.item_ff_live_comment_textview)
        AppCompatTextView commentTextView;

        public FFLiveCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
