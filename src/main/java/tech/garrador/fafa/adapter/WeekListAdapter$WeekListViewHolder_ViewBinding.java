/*
 * Looks up the single week text view by id when a WeekListViewHolder is bound, and nulls it again
 * on unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class WeekListAdapter$WeekListViewHolder_ViewBinding implements Unbinder {
  private WeekListAdapter.WeekListViewHolder target;

  @UiThread
  public WeekListAdapter$WeekListViewHolder_ViewBinding(WeekListAdapter.WeekListViewHolder target, View source) {
    this.target = target;

    // Throws, naming tvWeek, if the layout lacks this id or holds a different view type there.
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekListAdapter.WeekListViewHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
  }
}
