/*
 * Shows lesson comments in rows of item_lesson_comment. A Comments item can carry each value under
 * two names, and convert picks one per field. It uses the first getter unless
 * FFCommonTools.strIsEmpty reports that value empty, and otherwise the second. It then loads the
 * avatar through GlideUtils, or a bundled default picture when no avatar name remains. Finally it
 * fills in the name, content and time, and shows the audit label only for comments still under
 * review.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.util.GlideUtils;

public class LessonCommentAdapter extends BaseQuickAdapter<Comments,LessonCommentAdapter.LessonCommentViewHolder> {
    /**
     * Used for every image request in convert.
     */
    private Context mContext;
    public LessonCommentAdapter(Context context,List<Comments> list){
        super(R.layout.item_lesson_comment,list);
        mContext = context;
        }

        @Override
        protected void convert(LessonCommentViewHolder helper, Comments item) {
            /*
            用户头像：avatarPicName为空时取avatar
             */
            String user_avatar_str;
            // For example, an empty avatarPicName with avatar set gives the avatar value. If
            // avatar is also null or empty, the default picture below is used.
            if (FFCommonTools.strIsEmpty(item.getAvatarPicName()))
                user_avatar_str = item.getAvatar();
            else
                user_avatar_str = item.getAvatarPicName();

            //用户昵称
            String user_name;
            if (FFCommonTools.strIsEmpty(item.getNickName()))
                user_name = item.getUserNickName();
            else
                user_name = item.getNickName();

            //回复内容
            String comment_content;
            if (FFCommonTools.strIsEmpty(item.getContent()))
                comment_content = item.getCommentContent();
            else
                comment_content = item.getContent();

            //评论时间
            String comment_time;
            // The chosen time text is shown as stored; no reformatting happens here.
            if (FFCommonTools.strIsEmpty(item.getAddTime()))
                comment_time = item.getCommentTime();
            else
                comment_time = item.getAddTime();


        //用户头像
        if (!TextUtils.isEmpty(user_avatar_str)){
            // Non-empty names go through the project's avatar loader.
            GlideUtils.loadImageViewAvatar(mContext,user_avatar_str,helper.icvUserAvatar);
        }else{
            // Loading the bundled resource through Glide, rather than setting it directly, also
            // replaces any earlier Glide request still pending on this recycled view.
            Glide.with(mContext)
                    .load(Integer.valueOf(R.mipmap.user_avatar))
                    .into(helper.icvUserAvatar);
        }
        //用户昵称
        helper.tvUserName.setText(user_name);
        //回复内容
        helper.tvContent.setText(comment_content);
        //回复时间
        helper.tvSendDate.setText(comment_time);
        //审核中
        if (item.isBeingReviewed()){
            // Visibility is set in both branches because rows are recycled. Setting it only for
            // reviewed comments would leave a stale label on a reused row.
            helper.tvAudit.setVisibility(View.VISIBLE);
        }else{
            helper.tvAudit.setVisibility(View.GONE);
        }
    }

    public class LessonCommentViewHolder extends BaseViewHolder {
        @BindView(R.id.icv_user_avatar)
        ImageCircleView icvUserAvatar;
        @BindView(R.id.tv_user_name)
        AppCompatTextView tvUserName;
        @BindView(R.id.tv_send_date)
        AppCompatTextView tvSendDate;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_audit)
        AppCompatTextView tvAudit;

        public LessonCommentViewHolder(View view) {
            super(view);
            // Fills the five view fields before convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
