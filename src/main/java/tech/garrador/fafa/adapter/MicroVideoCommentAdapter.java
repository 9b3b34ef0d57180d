/*
 * Renders comments under a micro video. BaseQuickAdapter inflates item_micro_video_comment and
 * calls convert with a ButterKnife-bound CommentViewHolder. convert loads the avatar and nickname,
 * and appends a relative time to the comment text in smaller gray type. It marks the comment as
 * the author's when its user id equals the lecture id given to the constructor.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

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
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class MicroVideoCommentAdapter extends BaseQuickAdapter<Comments, MicroVideoCommentAdapter.CommentViewHolder> {

    /**
     * Compared with each comment's user id. With the default 0, only a comment whose user id is 0
     * is marked as the author's.
     */
    private int lectureId = 0;
    private Context mContext;

    public MicroVideoCommentAdapter(Context context, List<Comments> data, int lectureId) {
        super(R.layout.item_micro_video_comment, data);
        mContext = context;
        this.lectureId = lectureId;
    }

    @Override
    protected void convert(final CommentViewHolder helper, final Comments item) {
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), item.getAvatarPicName(), helper.ivAvatar);
        helper.tvAuthor.setText(item.getNickName());
        String time = item.getAddTime();
        // The time is reformatted only when present, so an empty value passes through unchanged.
        if (!TextUtils.isEmpty(time)) {
            time = DateTimeUtils.formatCurrentTime(time);
        }
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            // len marks where the time suffix starts. For content "Hello", len is 5, and both
            // spans run from index 5 to the end, covering the four spaces and the time at 11dip in
            // gray.
            int len = content.length();
            String tempContent = content + "    "+time;
            SpannableString string = new SpannableString(tempContent);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_gray));
            string.setSpan(new AbsoluteSizeSpan(11, true), len, tempContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(span, len, tempContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.tvComments.setText(string);
        } else {
            helper.tvComments.setText("");
        }
        // INVISIBLE, not GONE, keeps the badge's space in the layout, so rows stay aligned whether
        // or not the badge is shown.
        if (item.getUserId() == lectureId) {
            helper.tvIsAuthor.setVisibility(View.VISIBLE);
        } else {
            helper.tvIsAuthor.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fields are assigned by the generated MicroVideoCommentAdapter$CommentViewHolder_ViewBinding
     * during ButterKnife.bind.
     */
    public class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        ImageCircleView ivAvatar;
        @BindView(R.id.tv_author)
        AppCompatTextView tvAuthor;
        @BindView(R.id.tv_isAuthor)
        AppCompatTextView tvIsAuthor;
        @BindView(R.id.tv_comments)
        AppCompatTextView tvComments;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
