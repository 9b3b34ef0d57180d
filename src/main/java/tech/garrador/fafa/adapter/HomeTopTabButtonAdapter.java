/*
 * Fills top-tab button rows of item_home_top_tab_bt from Theme data. convert sets the button label
 * and loads the theme image from the content base URL plus the theme's image path. ButterKnife
 * binds the holder's two views when the holder is built.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Theme;

public class HomeTopTabButtonAdapter extends BaseQuickAdapter<Theme, HomeTopTabButtonAdapter.RecommendLecViewHolder> {

    /**
     * Can be null; the image load is guarded against that.
     */
    private Context mContext;


    public HomeTopTabButtonAdapter(Context context, List<Theme> data) {
        super(R.layout.item_home_top_tab_bt, data);
        this.mContext = context;
    }

    @Override
    protected void convert(RecommendLecViewHolder holder, Theme t) {
        holder.homeActionBarTv.setText(t.getExpressTextName());
        // A new options object is built for each row and only sets the loading placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_fafa_loading);
        // Without a context no image request is made, but the label is still set above.
        if (mContext != null) {
            Glide.with(mContext)
                    .load("https://api.example/content/" + t.getImagePath())
                    .apply(options)
                    .into(holder.homeActionBarImg);
        }
    }


    public class RecommendLecViewHolder extends BaseViewHolder {

        @BindView(R.id.home_action_bar_img)
        AppCompatImageView homeActionBarImg;
        @BindView(R.id.home_action_bar_tv)
        AppCompatTextView homeActionBarTv;

        public RecommendLecViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
