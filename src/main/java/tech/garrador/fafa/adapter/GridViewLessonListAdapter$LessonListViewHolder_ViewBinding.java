/*
 * Looks up and assigns the five view fields of GridViewLessonListAdapter.LessonListViewHolder from
 * an item view and releases them in unbind; the IDs are the same ones the column holder binds.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class GridViewLessonListAdapter$LessonListViewHolder_ViewBinding implements Unbinder {
    private GridViewLessonListAdapter.LessonListViewHolder target;

    @UiThread
    public GridViewLessonListAdapter$LessonListViewHolder_ViewBinding(GridViewLessonListAdapter.LessonListViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
        target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", AppCompatTextView.class);
        target.tvColumnAuthor = Utils.findRequiredViewAsType(source, R.id.tv_column_author, "field 'tvColumnAuthor'", AppCompatTextView.class);
        target.tvColumnPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_column_play_count, "field 'tvColumnPlayCount'", AppCompatTextView.class);
        target.tvColumnPrice = Utils.findRequiredViewAsType(source, R.id.tv_column_price, "field 'tvColumnPrice'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        GridViewLessonListAdapter.LessonListViewHolder target = this.target;
        // Once cleared, target stays null, so calling unbind twice throws; the fields are then
        // nulled so the holder no longer references its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvColumnName = null;
        target.tvColumnAuthor = null;
        target.tvColumnPlayCount = null;
        target.tvColumnPrice = null;
    }
}
