/*
 * ButterKnife binding class that fills FFTIMBookActivity's three annotated view fields from a root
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

public class FFTIMBookActivity_ViewBinding implements Unbinder {
  private FFTIMBookActivity target;

  @UiThread
  public FFTIMBookActivity_ViewBinding(FFTIMBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch fails at bind time.
    target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_titleView'", AppCompatTextView.class);
    target.ibBackRight = Utils.findRequiredViewAsType(source, R.id.ib_back_right, "field 'ibBackRight'", AppCompatTextView.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mainViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    FFTIMBookActivity target = this.target;
    // unbind works once: target is cleared first, so a second call throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_titleView = null;
    target.ibBackRight = null;
    target.mainViewPager = null;
  }
}
