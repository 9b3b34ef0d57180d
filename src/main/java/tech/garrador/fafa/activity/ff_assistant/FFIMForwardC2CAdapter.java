/*
 * Shows one selectable row per FFCommonListModel in the item_ffim_forward_c2c layout, with avatar,
 * title, subtitle and a circle checkbox. The holder binds its views through ButterKnife when it is
 * constructed, and convert fills them from the model each time the list draws the row.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommonmodel.FFCommonListModel;
import tech.garrador.fafa.util.GlideUtils;

public class FFIMForwardC2CAdapter extends BaseQuickAdapter<FFCommonListModel, FFIMForwardC2CAdapter.FFIMUserSearchHolder> {

    public FFIMForwardC2CAdapter(List<FFCommonListModel> data) {
        super(R.layout.item_ffim_forward_c2c, data);
    }

    @Override
    protected void convert(FFIMUserSearchHolder helper, FFCommonListModel model) {
        // The avatar is loaded with the application context, passing the model's image value and
        // the target view to GlideUtils.
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), model.getImage(), helper.avatarView);
        helper.titleTextView.setText(model.getTitle());
        helper.subTitleTextView.setText(model.getSubTitle());
        // Both branches set an icon because holders are reused across rows; setting only one state
        // would leave the previous row's checkbox on screen.
        if(model.isSelect()) {
            helper.stateImgView.setImageResource(R.mipmap.checkbox_circle_pressed);
        } else {
            helper.stateImgView.setImageResource(R.mipmap.checkbox_circle_normal);
        }
    }

    public class FFIMUserSearchHolder extends BaseViewHolder {

        @BindView(R.id.iv_avatar)
        ImageCircleView avatarView;
        @BindView(R.id.tv_title)
        AppCompatTextView titleTextView;
        @BindView(R.id.tv_subtitle)
        AppCompatTextView subTitleTextView;
        @BindView(R.id.iv_state)
        AppCompatImageView stateImgView;

        public FFIMUserSearchHolder(View view) {
            super(view);
            // Binding here sets the annotated fields before convert first runs; a layout lacking
            // any of the four ids makes the generated lookup throw.
            ButterKnife.bind(this, view);
        }
    }

}
