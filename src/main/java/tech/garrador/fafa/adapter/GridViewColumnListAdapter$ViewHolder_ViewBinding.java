/*
 * Fills the five view fields of GridViewColumnListAdapter.ViewHolder from an inflated item view
 * and clears them again on unbind, in ButterKnife's generated binding pattern.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class GridViewColumnListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GridViewColumnListAdapter.ViewHolder target;

    @UiThread
    public GridViewColumnListAdapter$ViewHolder_ViewBinding(GridViewColumnListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
        target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", AppCompatTextView.class);
        target.tvColumnAuthor = Utils.findRequiredViewAsType(source, R.id.tv_column_author, "field 'tvColumnAuthor'", AppCompatTextView.class);
        target.tvColumnPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_column_play_count, "field 'tvColumnPlayCount'", AppCompatTextView.class);
        target.tvColumnPrice = Utils.findRequiredViewAsType(source, R.id.tv_column_price, "field 'tvColumnPrice'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        GridViewColumnListAdapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of running
        // the clean-up twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvColumnName = null;
        target.tvColumnAuthor = null;
        target.tvColumnPlayCount = null;
        target.tvColumnPrice = null;
    }
}
