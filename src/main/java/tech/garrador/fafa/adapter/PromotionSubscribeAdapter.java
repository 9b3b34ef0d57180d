/*
 * Lists a column's promotion options as subscribe or renew rows, each with a discounted price. One
 * flag, set through setSubscibes, picks the prefix for every row.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Column;

public class PromotionSubscribeAdapter extends BaseQuickAdapter<Column.FFColumnPromotionsModel, PromotionSubscribeAdapter.PromotionSubscribeViewHolder> {

    /**
     * Read in convert for each row. Changing it does not redraw anything, so the caller must
     * refresh the list for visible rows to change.
     */
    private boolean isSubscibes;

    public void setSubscibes(boolean subscibes) {
        isSubscibes = subscibes;
    }

    public PromotionSubscribeAdapter(List<Column.FFColumnPromotionsModel> data) {
        super(R.layout.item_promotion_subscribe, data);
    }

    @Override
    protected void convert(PromotionSubscribeViewHolder holder, Column.FFColumnPromotionsModel item) {
        // The prefix is renew (续订) when the flag is set and subscribe (订阅) otherwise, followed by
        // the promotion content.
        if (isSubscibes) {
            holder.tvSubscriptionTypeName.setText("续订" + item.getPromotionContent());
        } else {
            holder.tvSubscriptionTypeName.setText("订阅" + item.getPromotionContent());
        }
        // The price is placed between ¥ and 元 by string concatenation, with no rounding or number
        // formatting.
        holder.tvSubscriptionRmb.setText("¥" + item.getDiscountPrice() + "元");
    }

    public class PromotionSubscribeViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_subscription_type_name)
        AppCompatTextView tvSubscriptionTypeName;
        @BindView(R.id.tv_subscription_rmb)
        AppCompatTextView tvSubscriptionRmb;

        public PromotionSubscribeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
