/*
 * Shows each UserLevels entry as a price row with its period and price, and marks one row as
 * selected by drawing it with a different background. The selection is only an index held by the
 * adapter: setCheckPosition() changes it, and convert() compares it with each row's adapter
 * position.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.UserLevels;

/**
 * vip价格列表
 */
public class VipPriceListAdapter extends BaseQuickAdapter<UserLevels, VipPriceListAdapter.VipListViewHolder> {

    /**
     * Starts at 0, so the first row is drawn as selected until the caller picks another.
     */
    private int checkPosition = 0;

    /**
     * Only stores the index; rows already on screen keep their old background until the adapter is
     * notified to rebind them.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public VipPriceListAdapter(List<UserLevels> data) {
       super(R.layout.item_vip_price,data);
    }

    @Override
    protected void convert(VipListViewHolder holder, UserLevels entity) {
        int pos = holder.getAdapterPosition();
        holder.tvDate.setText(entity.getPeriod());
        holder.tvPrice.setText(entity.getPrice());
        // Both branches set the background, so a recycled row that was selected loses the
        // highlight.
        if (checkPosition == pos ){
            holder.rlRoot.setBackground(FafaApplication.getInstance().getResources().getDrawable(R.drawable.shape_ffa305_corners5dp));
        }else {
            holder.rlRoot.setBackground(FafaApplication.getInstance().getResources().getDrawable(R.drawable.shape_ff0000_2dp));
        }
    }

    public class VipListViewHolder extends BaseViewHolder{

        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;
        @BindView(R.id.tv_price)
        AppCompatTextView tvPrice;
        public VipListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
