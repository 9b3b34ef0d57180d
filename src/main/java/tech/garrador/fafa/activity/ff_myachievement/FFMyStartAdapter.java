/*
 * Turns each FFIndicatorDownModel into a cell of ff_adapter_my_start_item that shows the model's
 * id with an "x" in front.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.model.FFIndicatorDownModel;

public class FFMyStartAdapter extends BaseQuickAdapter<FFIndicatorDownModel, FFMyStartAdapter.ViewHolder> {

    public FFMyStartAdapter(List<FFIndicatorDownModel> data) {
        // The base adapter inflates this layout for each holder and binds rows from the given
        // list.
        super(R.layout.ff_adapter_my_start_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, FFIndicatorDownModel item) {
        // String concatenation turns the int id into text, so an id of 12 gives "x12".
        holder.numberTextView.setText("x"+item.getId());
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.number_textview)
        AppCompatTextView numberTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binds numberTextView once when the holder is built, so convert can use it every time
            // the row is reused.
            ButterKnife.bind(this, itemView);
        }
    }
}
