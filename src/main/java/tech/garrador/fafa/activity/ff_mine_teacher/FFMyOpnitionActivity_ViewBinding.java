/*
 * Connects FFMyOpnitionActivity's two fields to the tab layout and pager in a given view tree, and
 * clears them again on unbind. Each lookup fails at once if its id is missing from the view tree.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;

public class FFMyOpnitionActivity_ViewBinding implements Unbinder {
  private FFMyOpnitionActivity target;

  @UiThread
  public FFMyOpnitionActivity_ViewBinding(FFMyOpnitionActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_ffhome, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_ffhome, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FFMyOpnitionActivity target = this.target;
    // unbind may run only once for each binding. A second call throws, because the target
    // reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
