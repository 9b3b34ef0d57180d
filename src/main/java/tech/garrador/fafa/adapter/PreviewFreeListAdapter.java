/*
 * Renders free preview lessons as numbered rows, each with a title and a fixed red "learn now"
 * button. Taps on the button go to the adapter's child-click listener with the row position. The
 * constructor is protected and passes layout id 0 to the base class.
 */
package tech.garrador.fafa.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import tech.garrador.fafa.entity.Lesson;

public class PreviewFreeListAdapter extends BaseQuickAdapter<Lesson, PreviewFreeListAdapter.ProductViewHolder> {
    @Override
    protected void convert(ProductViewHolder helper, Lesson item) {
        // Numbers are the adapter position plus one, padded to two digits: position 0 shows 01,
        // position 9 shows 10, and position 99 shows 100.
        int no = helper.getAdapterPosition() + 1;
        String indexNo = no < 10 ? "0" + no : String.valueOf(no);
        helper.tvNo.setText(indexNo);
        helper.tvTitle.setText(item.getTitle());
        helper.addOnClickListener(tech.garrador.fafa.R.id.btn_operation);
        // Text, color and background are all set on every bind, so a recycled row always ends up
        // with the same button look.
        helper.btnOperation.setText("立即学习");
        helper.btnOperation.setTextColor(Color.parseColor("#FF3030"));
        helper.btnOperation.setBackgroundResource(tech.garrador.fafa.R.drawable.border_big_radius_white);
    }

    protected PreviewFreeListAdapter() {
        super(0);
    }

    public class ProductViewHolder extends BaseViewHolder {
        @BindView(tech.garrador.fafa.R.id.tv_no)
        AppCompatTextView tvNo;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(tech.garrador.fafa.R.id.btn_operation)
        AppCompatButton btnOperation;

        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
