/*
 * Shows Lesson entries as rows with a cover, a title and a status button. BaseQuickAdapter
 * inflates item_ffcamp_gas_list and builds an FFCampGasViewHolder whose constructor binds the
 * three views. It then calls convert for each position.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.GlideUtils;

public class FFCampGasAdapter extends BaseQuickAdapter<Lesson, FFCampGasAdapter.FFCampGasViewHolder> {

    public FFCampGasAdapter(List<Lesson> datas) {
        super(R.layout.item_ffcamp_gas_list, datas);
    }

    /**
     * Writes the title and loads the cover through GlideUtils into picImgView, using the adapter's
     * mContext and 5 as the corner argument.
     */
    @Override
    protected void convert(FFCampGasViewHolder helper, Lesson item) {

        /* 标题 */
        helper.titleTextView.setText(item.getTitle());

        /* 封面 */
        GlideUtils.loadImageViewWithRoundedCorner(mContext, item.getImage(), helper.picImgView, 5);

        // Registers btn_statu as a child view, so its taps reach the adapter's item-child click
        // listener with the row position; the button's text is not set here.
        helper.addOnClickListener(R.id.btn_statu);
    }

    public class FFCampGasViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_pic)
        AppCompatImageView picImgView;
        @BindView(R.id.title_text_view)
        AppCompatTextView titleTextView;
        @BindView(R.id.btn_statu)
        AppCompatButton statusBtn;

        public FFCampGasViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
