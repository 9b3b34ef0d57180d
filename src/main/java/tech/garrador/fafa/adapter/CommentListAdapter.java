/*
 * Shows chat-style comments, switching each recycled row between a system tip and a user message.
 * convert uses the send time as the switch: without one, the content is shown as plain tip text.
 * With one, the row gets a role badge and then either a photo loaded with Glide, when the content
 * holds an upload path, or the text with the sender's name colored. The holder records the comment
 * view's default colors at construction, so text rows can undo the blue set by photo rows.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.entity.Comment;

public class CommentListAdapter extends BaseQuickAdapter<Comment, CommentListAdapter.CommentViewHolder> {

    /**
     * Context passed to ContextCompat and Glide for drawables and image loads; it is held for the
     * adapter's lifetime.
     */
    private Context mContext;


    public CommentListAdapter(Context context, List<Comment> list) {
        super(R.layout.item_comment_list, list);
        mContext = context;
    }

    @Override
    protected void convert(CommentViewHolder helper, Comment item) {
        // An empty or null send time marks a tip row rather than a user comment.
        if (!TextUtils.isEmpty(item.getSendTime())) {
            helper.tvTips.setVisibility(View.GONE);
            helper.llComment.setVisibility(View.VISIBLE);
            String customerRole = String.valueOf(item.getCustomerRole());

            if (!TextUtils.isEmpty(customerRole)) {

                // Roles 2, 3 and 4 share one badge. An unlisted role hides the badge on this
                // recycled row.
                helper.tvRole.setVisibility(View.VISIBLE);
                switch (customerRole) {
                    case "7"://学员
                        helper.tvRole.setText("学员");
                        helper.tvRole.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_tv_role));
                        break;
                    case "2":
                    case "4":
                    case "3":
                        helper.tvRole.setText("管理");
                        helper.tvRole.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_tv_role_manager));
                        break;
                    case "5"://散户
                        helper.tvRole.setText("散户");
                        helper.tvRole.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_tv_role_retail));
                        break;
                    case "6"://新人
                        helper.tvRole.setText("新人");
                        helper.tvRole.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_tv_role_newcomer));
                        break;
                    default:
                        helper.tvRole.setVisibility(View.GONE);
                        break;
                }
            }
            String nickName = item.getUserNickname();
            String sendContent = item.getSendContent();
            // Content containing an upload path is treated as an image reference. Only the name
            // and colon are printed in blue, and the image loads, with a placeholder, from the
            // base address plus that path.
            if (sendContent.contains("/Upload")) {
                helper.ivPhoto.setVisibility(View.VISIBLE);
                helper.tvComment.setTextColor(Color.parseColor("#4690BC"));
                helper.tvComment.setText(nickName + ":");
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.niu);
                Glide.with(mContext).load("https://api.fafa.example/" + sendContent).apply(options).into(helper.ivPhoto);
            } else {
                helper.ivPhoto.setVisibility(View.GONE);
                // Restores the color captured in the holder, undoing the blue that a photo row may
                // have left on this recycled view.
                helper.tvComment.setTextColor(helper.defaultCommentColors);
                String content = nickName + ":" + sendContent;
                SpannableString spanString = new SpannableString(content);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4690BC"));
                // Colors the name and its colon. For the nickname "Li" the span covers indexes 0
                // up to 3, i.e. "Li:", leaving the message in the default color.
                spanString.setSpan(span, 0, nickName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.tvComment.setText(spanString);
            }
        } else {
            // Tip rows hide the photo too, since a recycled view may have shown one.
            helper.ivPhoto.setVisibility(View.GONE);
            helper.tvTips.setVisibility(View.VISIBLE);
            helper.llComment.setVisibility(View.GONE);
            helper.tvTips.setText(item.getSendContent());
        }

        // Photo taps go to the adapter's item-child click listener. The listener is registered on
        // every row, whatever the photo's visibility.
        helper.addOnClickListener(R.id.iv_photo);
    }

    public class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_tips)
        AppCompatTextView tvTips;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_photo)
        AppCompatImageView ivPhoto;
        @BindView(R.id.tv_role)
        AppCompatTextView tvRole;
        @BindView(R.id.tv_comment)
        AppCompatTextView tvComment;
        /**
         * Read once in the constructor, before convert changes anything, so it holds the layout's
         * original text colors.
         */
        ColorStateList defaultCommentColors;

        public CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultCommentColors = tvComment.getTextColors();
        }
    }
}
