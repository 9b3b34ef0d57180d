/*
 * Shows Store entries in a product list. BaseQuickAdapter inflates item_group_product and wraps it
 * in a holder whose constructor binds the title, summary and date views; convert then copies the
 * item's fields into them.
 */
package tech.garrador.fafa.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Store;

public class CommodityGroupsProductAdapter extends BaseQuickAdapter<Store, CommodityGroupsProductAdapter.CommodityGruopsViewHolder> {

    public CommodityGroupsProductAdapter(List<Store> datas) {
        super(R.layout.item_group_product, datas);
    }

    @Override
    protected void convert(CommodityGruopsViewHolder helper, Store item) {
        // A null or empty field shows as blank text, so every view of a recycled row is
        // overwritten.
        helper.tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        helper.tvInfo.setText(TextUtils.isEmpty(item.getSummary()) ? "" : item.getSummary());
        // The add time gets the 发布时间: label only when present. An empty one leaves the date view
        // blank instead of showing a bare label.
        helper.tvDate.setText(TextUtils.isEmpty(item.getAddTime()) ? ""
                :"发布时间:"+item.getAddTime());
    }

    public class CommodityGruopsViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_info)
        AppCompatTextView tvInfo;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;

        public CommodityGruopsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
