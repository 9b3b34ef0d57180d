/*
 * Shows Degrees items as rows of the item_degrees layout through BaseQuickAdapter, each row
 * holding a single image. The DegreesHolder field is filled by ButterKnife when the holder is
 * built. convert then loads each item's image URL into it through GlideUtils, with corners rounded
 * by 5.
 */
package tech.garrador.fafa.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Degrees;
import tech.garrador.fafa.util.GlideUtils;

public class MyDegreesListAdapter extends BaseQuickAdapter<Degrees, MyDegreesListAdapter.DegreesHolder> {

    public MyDegreesListAdapter(List<Degrees> data) {
        super(R.layout.item_degrees, data);
    }

    @Override
    protected void convert(@NonNull MyDegreesListAdapter.DegreesHolder helper, Degrees item) {
        String imgUrl = item.getImg();
        // An empty or null URL skips the load and clears the recycled view's image.
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), imgUrl, helper.ivDegrees, 5);
        } else {
            helper.ivDegrees.setImageDrawable(null);
        }
    }

    public class DegreesHolder extends BaseViewHolder {

        @BindView(R.id.iv_degrees)
        AppCompatImageView ivDegrees;

        public DegreesHolder(View view) {
            super(view);
            // Filling ivDegrees here lets convert use it on every bind without looking the view up
            // again.
            ButterKnife.bind(this, view);
        }
    }
}
