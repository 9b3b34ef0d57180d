/*
 * ButterKnife binding for FFMyAchievementActivity. The constructor finds tabLayout and viewpager
 * in the source view by id and stores them in the activity's fields, and unbind sets them back to
 * null. findRequiredViewAsType throws when an id is missing or the view has another type. unbind
 * works once; a second call throws IllegalStateException because target has already been cleared.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;

public class FFMyAchievementActivity_ViewBinding implements Unbinder {
  private FFMyAchievementActivity target;

  @UiThread
  public FFMyAchievementActivity_ViewBinding(FFMyAchievementActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFMyAchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
