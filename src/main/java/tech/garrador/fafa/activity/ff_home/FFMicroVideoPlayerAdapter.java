/*
 * RecyclerView adapter for the micro-video player. Each row inflates the player item layout and
 * loads the video's cover image into it with GlideUtils.
 */
package tech.garrador.fafa.activity.ff_home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.util.GlideUtils;

//微视频播放列表Adapter: one full-size cover per page
public class FFMicroVideoPlayerAdapter extends RecyclerView.Adapter<FFMicroVideoPlayerAdapter.ViewHolder> {

    /**
     * Kept by reference rather than copied, so changes the caller makes appear after a notify. A
     * null list shows no rows.
     */
    private final List<MicroVideo> dataList;

    public FFMicroVideoPlayerAdapter(List<MicroVideo> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ff_micro_video_player_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Uses the application context rather than the row's context for the image load.
        GlideUtils.loadImageView(FafaApplication.getInstance(), dataList.get(position).getCoverImageUrl(), holder.imgView);
    }

    @Override
    public int getItemCount() {
        // Null-safe: a missing list reports 0 items.
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_view)
        AppCompatImageView imgView;

        protected ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
