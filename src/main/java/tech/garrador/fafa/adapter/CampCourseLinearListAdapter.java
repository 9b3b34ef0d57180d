/*
 * Binds CampCourse items to linear list rows that show a rounded cover, title, summary and price.
 * Views come from the ButterKnife-bound holder. The image loader and the price string both take
 * the application instance rather than a context passed to the adapter.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.CampCourse;
import tech.garrador.fafa.util.GlideUtils;

public class CampCourseLinearListAdapter extends BaseQuickAdapter<CampCourse, CampCourseLinearListAdapter.ViewHolder> {

    public CampCourseLinearListAdapter(List<CampCourse> data) {
        super(R.layout.item_camp_course_linear_list, data);

    }

    @Override
    protected void convert(ViewHolder helper, CampCourse item) {
        // The corner radius argument is 2 here, against 5 in CampCourseListAdapter; how GlideUtils
        // scales it is decided there.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getImage(),helper.ivCover,2);
        helper.tvTitle.setText(item.getTitle());
        // The price is inserted into the rmbsymbol string resource by String.format, so that
        // resource must hold a format specifier that accepts the price's type.
        helper.tvPrice.setText(String.format(FafaApplication.getInstance().getResources().getString(R.string.rmbsymbol), item.getPrice()));
        helper.tvSummary.setText(item.getSummary());
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_summary)
        AppCompatTextView tvSummary;
        @BindView(R.id.tv_price)
        AppCompatTextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
