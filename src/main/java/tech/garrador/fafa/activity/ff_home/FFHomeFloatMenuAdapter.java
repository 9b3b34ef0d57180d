/*
 * Lists lectures in the float menu dialog, one row per Lecture, using the item_floatmenuview
 * layout. The holder binds its avatar and title views through ButterKnife when it is created, and
 * convert fills them from each item.
 */
package tech.garrador.fafa.activity.ff_home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.util.GlideUtils;

public class FFHomeFloatMenuAdapter extends BaseQuickAdapter<Lecture, FFHomeFloatMenuAdapter.FFHomeFloatMenuHolder> {

    public FFHomeFloatMenuAdapter(List<Lecture> data) {
        super(R.layout.item_floatmenuview, data);
    }

    @Override
    protected void convert(FFHomeFloatMenuHolder helper, Lecture item) {
        // Loads the avatar through the application context rather than the row's context, then
        // sets the nick name as the row title.
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), item.getAvatar(), helper.avatarView);
        helper.titleTextView.setText(item.getNickName());
    }

    public class FFHomeFloatMenuHolder extends BaseViewHolder {

        @BindView(R.id.icon_img)
        ImageCircleView avatarView;

        @BindView(R.id.title_tv)
        AppCompatTextView titleTextView;

        public FFHomeFloatMenuHolder(View view) {
            super(view);
            // Binding here fills avatarView and titleTextView before convert uses them.
            ButterKnife.bind(this, view);
        }
    }
}
