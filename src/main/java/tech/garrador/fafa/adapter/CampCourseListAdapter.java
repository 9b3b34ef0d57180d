/*
 * Binds CampCourse items to list rows that show a rounded cover, the course title and its price.
 * Views come from a ButterKnife-bound holder, and image loading and price formatting use the
 * application instance for context and resources.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.CampCourse;
import tech.garrador.fafa.util.GlideUtils;

public class CampCourseListAdapter extends BaseQuickAdapter<CampCourse, CampCourseListAdapter.ViewHolder> {

    public CampCourseListAdapter(List<CampCourse> data) {
        super(R.layout.item_camp_course_list, data);
    }

    @Override
    protected void convert(ViewHolder helper, CampCourse item) {
        // The radius argument here is 5, larger than the 2 used by CampCourseLinearListAdapter for
        // the same image.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getImage(),helper.ivCover,5);
        helper.tvColumnName.setText(item.getTitle());
        // The price is formatted into the rmbsymbol string resource, which must contain a
        // specifier matching the price's type or String.format throws.
        helper.tvColumnPrice.setText(String.format(FafaApplication.getInstance().getResources().getString(R.string.rmbsymbol), item.getPrice()));
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_column_name)
        AppCompatTextView tvColumnName;
        @BindView(R.id.tv_column_price)
        AppCompatTextView tvColumnPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
