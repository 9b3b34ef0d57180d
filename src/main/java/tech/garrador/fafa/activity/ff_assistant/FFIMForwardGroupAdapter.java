/*
 * Shows one selectable group row per FFCommonListModel in the item_ffim_forward_group layout, with
 * avatar, title and circle checkbox but no subtitle. FFIMForwardGroupActivity supplies the list
 * and changes the select flags; convert only reads them, so a new state appears after the activity
 * calls setNewData.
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

public class FFIMForwardGroupAdapter extends BaseQuickAdapter<FFCommonListModel, FFIMForwardGroupAdapter.FFIMGroupSelectHolder> {

    public FFIMForwardGroupAdapter(List<FFCommonListModel> data) {
        super(R.layout.item_ffim_forward_group, data);
    }

    @Override
    protected void convert(FFIMGroupSelectHolder helper, FFCommonListModel model) {
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), model.getImage(), helper.avatarView);
        helper.titleTextView.setText(model.getTitle());

        // Both states set an icon because holders are reused, so the checkbox always shows the
        // current model and not the row drawn before.
        if(model.isSelect()) {
            helper.stateImgView.setImageResource(R.mipmap.checkbox_circle_pressed);
        } else {
            helper.stateImgView.setImageResource(R.mipmap.checkbox_circle_normal);
        }
    }

    public class FFIMGroupSelectHolder extends BaseViewHolder {

        @BindView(R.id.iv_avatar)
        ImageCircleView avatarView;
        @BindView(R.id.tv_title)
        AppCompatTextView titleTextView;
        @BindView(R.id.iv_state)
        AppCompatImageView stateImgView;

        public FFIMGroupSelectHolder(View view) {
            super(view);
            // Binds the three annotated fields through the generated binding, so they are set
            // before convert uses them.
            ButterKnife.bind(this, view);
        }
    }

}
