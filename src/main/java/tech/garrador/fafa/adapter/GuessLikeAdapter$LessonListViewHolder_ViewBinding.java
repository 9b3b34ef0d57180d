/*
 * Connects the five annotated fields of GuessLikeAdapter.LessonListViewHolder to views in an
 * inflated item and disconnects them on unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class GuessLikeAdapter$LessonListViewHolder_ViewBinding implements Unbinder {
    private GuessLikeAdapter.LessonListViewHolder target;

    @UiThread
    public GuessLikeAdapter$LessonListViewHolder_ViewBinding(GuessLikeAdapter.LessonListViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
        target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", AppCompatTextView.class);
        target.tvColumnInfo = Utils.findRequiredViewAsType(source, R.id.tv_column_info, "field 'tvColumnInfo'", AppCompatTextView.class);
        target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", AppCompatTextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        GuessLikeAdapter.LessonListViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw; nulling the fields drops the
        // holder's references to the item's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvColumnName = null;
        target.tvColumnInfo = null;
        target.tvVideoCount = null;
        target.tvPlayCount = null;
    }
}
