/*
 * Looks up the required row text view by id in the constructor and assigns it to the holder;
 * unbind later sets that field and the stored holder to null.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class SearchQuickAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchQuickAdapter.ViewHolder target;

  @UiThread
  public SearchQuickAdapter$ViewHolder_ViewBinding(SearchQuickAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvQuick = Utils.findRequiredViewAsType(source, R.id.tv_quick, "field 'tvQuick'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SearchQuickAdapter.ViewHolder target = this.target;
    // A second unbind call throws here because the stored holder was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuick = null;
  }
}
