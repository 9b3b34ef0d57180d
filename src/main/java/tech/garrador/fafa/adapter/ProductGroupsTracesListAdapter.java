/*
 * Fills rows of item_product_groups_traces_list from ProductGroupTraces entries. Each row shows a
 * rounded cover image, the title, the lecturer's nickname, the publish date and a lock icon. A
 * null or empty nickname or publish time is written as empty text, so a recycled row never keeps
 * the previous item's value. The lock icon's visibility follows the item's subscription flag.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.ProductGroupTraces;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class ProductGroupsTracesListAdapter extends BaseQuickAdapter<ProductGroupTraces, ProductGroupsTracesListAdapter.TracesViewHolder> {

    private Context mContext;

    public ProductGroupsTracesListAdapter(Context context, List<ProductGroupTraces> data) {
        super(R.layout.item_product_groups_traces_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(TracesViewHolder holder, ProductGroupTraces item) {
        // The image load uses the application instance as its context, not the Context passed to
        // the constructor.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getImageUrl(), holder.ivTeachCover, 3);
        holder.tvTeachTitle.setText(item.getTitle());
        // A null lecture and an empty nickname both clear the text. This is needed because holders
        // are reused across items.
        if (item.getLecture() != null) {
            if (!TextUtils.isEmpty(item.getLecture().getNickName())) {
                holder.tvLectureName.setText(item.getLecture().getNickName());
            } else {
                holder.tvLectureName.setText("");
            }
        } else {
            holder.tvLectureName.setText("");
        }
        if (!TextUtils.isEmpty(item.getPublishTime())) {
            // Keeps only the date part of a timestamp given in yyyy-MM-dd HH:mm:ss form.
            holder.tvDate.setText(DateTimeUtils.DateFormat(item.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else {
            holder.tvDate.setText("");
        }
        // 已订阅时隐藏锁图标
        if (item.isObjectSubscribed()) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between locked and subscribed items.
            holder.ivLock.setVisibility(View.INVISIBLE);
        } else {
            holder.ivLock.setVisibility(View.VISIBLE);
        }
    }

    public class TracesViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_teach_cover)
        AppCompatImageView ivTeachCover;
        @BindView(R.id.tv_teach_title)
        AppCompatTextView tvTeachTitle;
        @BindView(R.id.iv_lock)
        AppCompatImageView ivLock;
        @BindView(R.id.tv_lecture_name)
        AppCompatTextView tvLectureName;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;

        public TracesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
