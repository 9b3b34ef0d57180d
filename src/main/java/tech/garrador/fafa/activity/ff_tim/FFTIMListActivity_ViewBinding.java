/*
 * ButterKnife binding class that fills FFTIMListActivity's two annotated view fields from a root
 * view and clears them on unbind; ButterKnife.bind(this) in the activity finds and constructs it.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFTIMListActivity_ViewBinding implements Unbinder {
  private FFTIMListActivity target;

  @UiThread
  public FFTIMListActivity_ViewBinding(FFTIMListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field.
    target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_titleView'", AppCompatTextView.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mainViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    FFTIMListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_titleView = null;
    target.mainViewPager = null;
  }
}
