/*
 * Shows live-room messages as rows with an avatar and one line made of the name, a full-width
 * colon and the content. BaseQuickAdapter inflates the layout given in the constructor, and a
 * ButterKnife-bound holder supplies the views.
 */
package tech.garrador.fafa.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomMessageModelV2;
import tech.garrador.fafa.util.GlideUtils;

public class FFProductCommentAdapter extends BaseQuickAdapter<FFLiveRoomMessageModelV2, FFProductCommentAdapter.ViewHolder> {
    public FFProductCommentAdapter(List<FFLiveRoomMessageModelV2> data) {
        super(R.layout.ff_item_product_live_comment, data);
    }

    @Override
    protected void convert(ViewHolder helper, FFLiveRoomMessageModelV2 item) {
        // The avatar loads with the application instance as context, not an activity.
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), item.getUserAvatar(), helper.avatarImgView);
        String name = item.getUserNickname();
        // A null or empty nickname becomes a single space, so the line still starts with a name
        // slot before the colon.
        if (TextUtils.isEmpty(name)) {
            name = " ";
        }
        // Names longer than five characters keep the first four plus an ellipsis: "abcdef" becomes
        // "abcd...", while a five-character name stays whole.
        if (name.length() > 5) {
            name = name.substring(0, 4) + "...";
        }
        String comment = name + "：";
        String desc = item.getSendContent();
        if (TextUtils.isEmpty(desc)) {
            desc = "";
        }
        comment = comment + desc;
        // The assembled text goes to FaceManager.handlerEmojiText together with the content view
        // rather than being set on it directly.
        FaceManager.handlerEmojiText(helper.contentTextView, comment, false);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.avatar_img_view)
        ImageCircleView avatarImgView;
        @BindView(R.id.title_text_view)
        AppCompatTextView contentTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
