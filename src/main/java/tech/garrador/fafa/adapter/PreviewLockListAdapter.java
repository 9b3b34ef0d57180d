/*
 * Shows lessons as numbered rows whose action button reflects the lesson's access request. For
 * each row, convert writes a zero-padded index and the title. It then picks the button's text,
 * text colour and background from the access request status, and a missing request gets the same
 * styling as an unrecognised status. The button is registered as a child click target, so taps on
 * it reach the adapter's item-child click handling.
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

public class PreviewLockListAdapter extends BaseQuickAdapter<Lesson, PreviewLockListAdapter.ProductViewHolder> {

    /**
     * Protected, so only this package or a subclass can create the adapter.
     */
    protected PreviewLockListAdapter() {
        super(0);
    }

    public class ProductViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_no)
        AppCompatTextView tvNo;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.btn_operation)
        AppCompatButton btnOperation;

        public ProductViewHolder(View view) {
            super(view);
            // Fills the @BindView fields below from the row view through the generated binding
            // class.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void convert(ProductViewHolder holder, Lesson item) {
        // Adapter positions are 0-based, so 1 is added for display, and results under 10 get a
        // leading zero: position 0 shows "01", 8 shows "09", 9 shows "10".
        int position = holder.getAdapterPosition() + 1;
        String positionStr;
        if (position < 10) {
            positionStr = "0" + position;
        } else {
            positionStr = String.valueOf(position);
        }
        holder.tvNo.setText(positionStr);
        holder.tvTitle.setText(item.getTitle());
        // Taps on the button go to the adapter's child-click listener rather than the row click.
        holder.addOnClickListener(R.id.btn_operation);
        // Statuses 1, 2 and 3 each get their own text and colours: cancel request, study now,
        // apply again. Any other status, and a null request, fall through to the same white "apply
        // to unlock" styling.
        if (item.getAccessRequest() != null) {
            if (item.getAccessRequest().getStatus() == 1) {
                holder.btnOperation.setText("取消申请");
                holder.btnOperation.setBackgroundResource(R.drawable.bg_btn_operation);
                holder.btnOperation.setTextColor(Color.parseColor("#3076EF"));
            } else if (item.getAccessRequest().getStatus() == 2) {
                holder.btnOperation.setText("立即学习");
                holder.btnOperation.setTextColor(Color.parseColor("#FF3030"));
                holder.btnOperation.setBackgroundResource(R.drawable.bg_btn_homework_done);
            } else if (item.getAccessRequest().getStatus() == 3) {
                holder.btnOperation.setText("再次申请");
                holder.btnOperation.setTextColor(Color.parseColor("#3076EF"));
                holder.btnOperation.setBackgroundResource(R.drawable.bg_btn_operation_apply);
            } else {
                holder.btnOperation.setText("申请解锁");
                holder.btnOperation.setTextColor(Color.WHITE);
                holder.btnOperation.setBackgroundResource(R.drawable.bg_btn_operation_apply);
            }
        } else {
            holder.btnOperation.setText("申请解锁");
            holder.btnOperation.setTextColor(Color.WHITE);
            holder.btnOperation.setBackgroundResource(R.drawable.bg_btn_operation_apply);
        }
    }

}
