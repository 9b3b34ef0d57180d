/*
 * Turns each FFIndicatorDownModel into a row that shows the name and update time of one chosen
 * child model, plus either a not-downloaded icon or a downloaded label. convert picks the child,
 * builds a file path from the child's name and id, and checks that file each time a row is bound,
 * so the status reflects storage at bind time.
 */
package tech.garrador.fafa.activity.ff_mydownload;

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
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.model.FFIndicatorDownModel;
import tech.garrador.fafa.util.Utility;

public class FFMyDownloadListAdapter extends BaseQuickAdapter<FFIndicatorDownModel, FFMyDownloadListAdapter.ViewHolder> {

    public FFMyDownloadListAdapter(List<FFIndicatorDownModel> data) {
        super(R.layout.ff_adapter_my_download_list_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, FFIndicatorDownModel item) {
        // Starts from a new child model, so if no child has version 0 or 2 the row is bound with
        // that model's values.
        FFIndicatorDownModel.FFIndicatorDownChildModel childModel = new FFIndicatorDownModel.FFIndicatorDownChildModel();
        for (int i = 0; i < item.getZhiBiaoVos().size(); i++) {
            FFIndicatorDownModel.FFIndicatorDownChildModel candidate = item.getZhiBiaoVos().get(i);
            // The first child with version 0 or 2 is chosen and the rest are skipped; for versions
            // [1, 2, 0] the second child is used.
            if (candidate.getVersion() == 0 || candidate.getVersion() == 2) {
                childModel = candidate;
                break;
            }
        }
        holder.titleTextView.setText(childModel.getName());
        holder.subTitleTextView.setText(childModel.getUpdateTime());

        // The file name is the child's name, then its id, then ".tn6": name "A" with id 5 gives
        // "A5.tn6", placed in the "/FaFa/indicatorsDown/" folder resolved by Utility.getFilePath.
        String path = Utility.getFilePath("/FaFa/indicatorsDown/", childModel.getName() +String.valueOf(childModel.getId())+".tn6", FafaApplication.getInstance());
        boolean isAleadyDownLoad = FFFileTools.isFileExit(path);

        if (isAleadyDownLoad) {
            // INVISIBLE rather than GONE keeps both views' space, so the row layout does not shift
            // between the two states.
            holder.undownImageView.setVisibility(View.INVISIBLE);
            holder.aldownTextView.setVisibility(View.VISIBLE);
        } else {
            holder.undownImageView.setVisibility(View.VISIBLE);
            holder.aldownTextView.setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.title_textView)
        AppCompatTextView titleTextView;
        @BindView(R.id.subtitle_textView)
        AppCompatTextView subTitleTextView;

        @BindView(R.id.undown_imageView)
        AppCompatImageView undownImageView;
        @BindView(R.id.aldown_textView)
        AppCompatTextView aldownTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the four fields once per holder, so convert can use them on every reuse of the
            // row.
            ButterKnife.bind(this, itemView);
        }
    }
}
