/*
 * Lists lessons as cards, with one position marked as checked and drawn in its own card and text
 * colours. setCheckPosition stores that position and redraws every row, and convert compares each
 * holder's adapter position against it. Each row shows the lesson's display number, its lecturer's
 * nickname with spaces removed, its title, and a date whose source field depends on the product
 * type.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import tech.garrador.fafa.R;

import java.util.List;

import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.util.DateTimeUtils;

public class ProductListAdapter extends BaseQuickAdapter<Lesson, ProductListAdapter.ProductViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first row is drawn as checked until setCheckPosition is called. A value
     * no row has, such as -1, leaves every row unchecked.
     */
    private int checkPosition;

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        // A full refresh redraws both the old and the new checked rows. Refreshing only the new
        // one would leave the old highlight in place.
        notifyDataSetChanged();
    }

    public ProductListAdapter(Context context, List<Lesson> data) {
        super(R.layout.item_product_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(ProductViewHolder holder, Lesson item) {
        // Both branches set every colour, so a recycled holder never keeps the other state's
        // colours.
        if (holder.getAdapterPosition() == checkPosition) {
            holder.root.setCardBackgroundColor(mContext.getResources().getColor(R.color.card_bg));
            holder.tvDate.setTextColor(mContext.getResources().getColor(R.color.text_dark));
            holder.tvProductTitle.setTextColor(mContext.getResources().getColor(R.color.text_dark));
            holder.tvProductAuthor.setTextColor(mContext.getResources().getColor(R.color.text_dark));
            holder.tvNo.setTextColor(mContext.getResources().getColor(R.color.text_dark));
        } else {
            holder.root.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvDate.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.tvProductTitle.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.tvProductAuthor.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.tvNo.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        // Product type 1 shows its start time and every other type shows its public date. Both are
        // cut from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd, and an empty source clears the date.
        if (item.getProductTypeId() == 1) {
            if (!TextUtils.isEmpty(item.getStartTime())) {
                holder.tvDate.setText(DateTimeUtils.DateFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            } else {
                holder.tvDate.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(item.getPublicDate())) {
                holder.tvDate.setText(DateTimeUtils.DateFormat(item.getPublicDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            } else {
                holder.tvDate.setText("");
            }
        }
        // Shows getDisplayNum as given, not the row position, so numbering follows the data rather
        // than the list order.
        holder.tvNo.setText(String.valueOf(item.getDisplayNum()));
        holder.tvProductAuthor.setText(FFCommonTools.stringRemoveSpaces(item.getLectureNickName()));
        holder.tvProductTitle.setText(item.getTitle());
    }

    public class ProductViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_no)
        AppCompatTextView tvNo;
        @BindView(R.id.tv_product_title)
        AppCompatTextView tvProductTitle;
        @BindView(R.id.tv_product_author)
        AppCompatTextView tvProductAuthor;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;
        @BindView(R.id.root)
        CardView root;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
