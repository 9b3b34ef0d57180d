/*
 * Shows a list of Kaihu items, each row giving its title and summary in views that ButterKnife
 * binds when the holder is created.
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
import tech.garrador.fafa.entity.Kaihu;

public class KaihusAdapter extends BaseQuickAdapter<Kaihu, KaihusAdapter.KaihusViewHolder> {
    public KaihusAdapter(List<Kaihu> data) {
        super(R.layout.item_kaihu, data);
    }

    @Override
    protected void convert(KaihusViewHolder helper, final Kaihu item) {
        // Every bind overwrites both texts, so a recycled row shows empty text when a value is
        // missing instead of keeping an earlier one.
        helper.tvName.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");
        helper.tvInfo.setText(!TextUtils.isEmpty(item.getSummary()) ? item.getSummary() : "");
    }

    public class KaihusViewHolder extends BaseViewHolder {
        @BindView(R.id.tvName)
        AppCompatTextView tvName;
        @BindView(R.id.tvInfo)
        AppCompatTextView tvInfo;
        @BindView(R.id.tvCycle)
        AppCompatTextView tvCycle;

        public KaihusViewHolder(View view) {
            super(view);
            // Binding in the constructor fills tvName, tvInfo and tvCycle before convert runs.
            ButterKnife.bind(this, view);
        }
    }
}
