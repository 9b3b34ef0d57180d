/*
 * Fills the seven text views of a week-column row holder by id: the weekday title and six slot
 * views. unbind clears them again. Each lookup throws if its id is missing or the view is not an
 * AppCompatTextView, so the row layout must contain all seven. unbind nulls the target reference
 * first, so a repeated call throws.
 */
package tech.garrador.fafa.activity.ff_column;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFWeekColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FFWeekColumnAdapter.ViewHolder target;

  @UiThread
  public FFWeekColumnAdapter$ViewHolder_ViewBinding(FFWeekColumnAdapter.ViewHolder target, View source) {
    this.target = target;

    target.weekTextView = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'weekTextView'", AppCompatTextView.class);
    // textView1 to textView6 receive child entries 0 to 5 in the adapter's convert, so the order
    // of these ids matches the display order of a day's entries.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", AppCompatTextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'", AppCompatTextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'textView3'", AppCompatTextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'textView4'", AppCompatTextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'textView5'", AppCompatTextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.text_view6, "field 'textView6'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFWeekColumnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekTextView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
  }
}
