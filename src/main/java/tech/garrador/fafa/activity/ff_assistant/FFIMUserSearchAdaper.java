/*
 * Shows search results as rows of avatar, title and subtitle, each taken from an FFCommonListModel
 * the activity has already formatted. The holder binds its own views in its constructor, and
 * convert only copies the model values into them.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommonmodel.FFCommonListModel;
import tech.garrador.fafa.util.GlideUtils;

public class FFIMUserSearchAdaper extends BaseQuickAdapter<FFCommonListModel, FFIMUserSearchAdaper.FFIMUserSearchHolder> {

    /**
     * Stored from the constructor; convert does not read it, so rows show the text exactly as the
     * activity built it.
     */
    private String searchKey = "";

    public FFIMUserSearchAdaper(@Nullable List<FFCommonListModel> data,String searchKey) {
        super(R.layout.item_fa_fa_i_m_user_list, data);
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(FFIMUserSearchHolder helper, FFCommonListModel item) {
        // The avatar loads through the application context rather than the row's context.
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(),item.getImage(), helper.avatarView);
        helper.titleTextView.setText(item.getTitle());
        helper.subTitleTextView.setText(item.getSubTitle());
    }

    public class FFIMUserSearchHolder extends BaseViewHolder {

        @BindView(R.id.avatarView)
        ImageCircleView avatarView;
        @BindView(R.id.title_tv)
        AppCompatTextView titleTextView;
        @BindView(R.id.sub_title_tv)
        AppCompatTextView subTitleTextView;

        public FFIMUserSearchHolder(View view) {
            super(view);
            // Binding in the constructor means the fields are set before convert ever uses them.
            ButterKnife.bind(this, view);
        }
    }
}
