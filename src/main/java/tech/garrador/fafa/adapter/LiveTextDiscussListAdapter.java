/*
 * Binds chat discussion messages to rows showing the sender's avatar and name, an optional teacher
 * tag, text, the first attached image and a quoted reply. Every optional part is set visible or
 * hidden on each bind, since row holders are reused. Image taps are forwarded through the
 * adapter's child click mechanism.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.entity.LiveTextMessage;
import tech.garrador.fafa.util.GlideUtils;

public class LiveTextDiscussListAdapter extends BaseQuickAdapter<LiveTextMessage, LiveTextDiscussListAdapter.LiveTextDiscussViewHolder> {

    private Context mContext;

    public LiveTextDiscussListAdapter(Context context, List<LiveTextMessage> data) {
        super(R.layout.item_live_text_discuss_list, data);
        mContext = context;
    }

    @Override
    protected void convert(LiveTextDiscussViewHolder helper, LiveTextMessage item) {
        // These four are reset to visible on every bind; tvRole may be hidden again below.
        helper.icvAvatar.setVisibility(View.VISIBLE);
        helper.tvName.setVisibility(View.VISIBLE);
        helper.tvRole.setVisibility(View.VISIBLE);
        helper.relativeLayout.setVisibility(View.VISIBLE);

        // Only the row at position 0 shows the send time; every other row hides it completely.
        if (helper.getAdapterPosition() == 0) {
            helper.tvTime.setVisibility(View.VISIBLE);
            helper.tvTime.setText(item.getSendTime());
        } else {
            helper.tvTime.setVisibility(View.GONE);
        }
        GlideUtils.loadImageViewAvatar(mContext, item.getUserAvatar(), helper.icvAvatar);
        // Empty or null text hides the text view, so an image-only message has no blank text line.
        if (!TextUtils.isEmpty(item.getSendContent())) {
            helper.tvContent.setVisibility(View.VISIBLE);
            helper.tvContent.setText(item.getSendContent());
        } else {
            helper.tvContent.setVisibility(View.GONE);
        }
        helper.tvName.setText(item.getUserNickname());
        // Only the first image of a message is shown; a null or empty image list hides the view.
        if (item.getImages() != null && item.getImages().size() > 0) {
            helper.iv.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext, item.getImages().get(0), helper.iv);
        } else {
            helper.iv.setVisibility(View.GONE);
        }
        // Role 2 shows the teacher tag; other roles make it invisible, which still keeps its space
        // in the layout.
        if (item.getCustomerRole() == 2) {
            helper.tvRole.setText("老师");
            helper.tvRole.setVisibility(View.VISIBLE);
        } else {
            helper.tvRole.setVisibility(View.INVISIBLE);
        }
        // Registers the image for child clicks so the adapter's child click listener receives taps
        // on it.
        helper.addOnClickListener(R.id.iv);
        if (item.getRefMessage() != null) {
            helper.line.setVisibility(View.VISIBLE);
            helper.tvReContent.setVisibility(View.VISIBLE);
            // The quote is the target user, a colon, then the quoted text; toUser A and text hi
            // give A:hi.
            helper.tvReContent.setText(item.getToUser() + ":" + item.getRefMessage().getSendContent());
        } else {
            helper.line.setVisibility(View.GONE);
            helper.tvReContent.setVisibility(View.GONE);
        }
    }

    public class LiveTextDiscussViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.icv_avatar)
        ImageCircleView icvAvatar;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_role)
        AppCompatTextView tvRole;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.iv)
        AppCompatImageView iv;
        @BindView(R.id.tv_re_content)
        AppCompatTextView tvReContent;
        @BindView(R.id.relative_layout)
        RelativeLayout relativeLayout;
        @BindView(R.id.line)
        AppCompatImageView line;

        public LiveTextDiscussViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
