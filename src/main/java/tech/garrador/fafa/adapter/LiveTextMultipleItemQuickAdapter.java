/*
 * Binds live text messages to one of two layouts by item type: types 1 and 2 use the message
 * layout, and types 3 to 5 use the card layout. Each item reports its own type to
 * BaseMultiItemQuickAdapter, and convert switches on the holder's view type to fill only the views
 * that type uses. Types without a case get no binding.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.LiveTextMessage;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.util.GlideUtils;

public class LiveTextMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<LiveTextMessage, BaseViewHolder> {
    private Context mContext;

    public LiveTextMultipleItemQuickAdapter(Context context, List data) {
        super(data);
        // Each type id must be registered here before rows of that type are created; the list is
        // raw, so its elements are expected to be LiveTextMessage.
        addItemType(1, R.layout.item_live_text_multiple_item_quick);
        addItemType(2, R.layout.item_live_text_multiple_item_quick);
        addItemType(3, R.layout.item_live_text_card);
        addItemType(4, R.layout.item_live_text_card);
        addItemType(5, R.layout.item_live_text_card);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LiveTextMessage multipleItem) {
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                baseViewHolder.setText(R.id.tv_time, multipleItem.getSendTime());
                //单纯只有图片的情况
                if (!TextUtils.isEmpty(multipleItem.getSendContent())) {
                    baseViewHolder.setVisible(R.id.tv_message, true);
                    baseViewHolder.setText(R.id.tv_message, multipleItem.getSendContent());
                } else {
                    // In this library setGone with false hides the view as GONE, so an image-only
                    // message has no empty text line.
                    baseViewHolder.setGone(R.id.tv_message, false);
                }
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_time, multipleItem.getSendTime());
                //单纯只有图片的情况
                if (!TextUtils.isEmpty(multipleItem.getSendContent())) {
                    baseViewHolder.setVisible(R.id.tv_message, true);
                    baseViewHolder.setText(R.id.tv_message, multipleItem.getSendContent());
                } else {
                    baseViewHolder.setGone(R.id.tv_message, false);
                }
                //文字和图片的情况
                AppCompatImageView messageImageView = baseViewHolder.getView(R.id.message_image_view);
                if (multipleItem.getImages() != null && multipleItem.getImages().size() > 0) {
                    baseViewHolder.setGone(R.id.message_image_view, true);
                    GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), multipleItem.getImages().get(0),
                            messageImageView, DensityTool.dp2px(FafaApplication.getInstance(), 1.0F));
                } else {
                    baseViewHolder.setGone(R.id.message_image_view, false);
                }
                // The image view is registered for child clicks even when hidden, so taps reach
                // the adapter's child click listener whenever it is shown.
                baseViewHolder.addOnClickListener(R.id.message_image_view);
                break;
            case 3:
                // Audio and video cards get only the send time and a fixed title.
                baseViewHolder.setText(R.id.tv_time, multipleItem.getSendTime());
                baseViewHolder.setText(R.id.tv_title, "音频");
                break;
            case 4:
                baseViewHolder.setText(R.id.tv_time, multipleItem.getSendTime());
                baseViewHolder.setText(R.id.tv_title, "视频");
                break;
            case 5:
                baseViewHolder.setText(R.id.tv_time, multipleItem.getSendTime());
                // Type 5 requires a non-null product, whose title, description and cover image
                // fill the card.
                baseViewHolder.setText(R.id.tv_title, multipleItem.getProduct().getTitle());
                baseViewHolder.setText(R.id.view_live_text_multiple_item_quick, multipleItem.getProduct().getDesc());
                AppCompatImageView imageView = baseViewHolder.getView(R.id.iv_cover);

                GlideUtils.loadImageView(mContext, multipleItem.getProduct().getImage(), imageView);
                break;
        }
    }
}
