/*
 * Assigns LiveListFragment's five annotated view fields from the source layout; the lookup helpers
 * throw if an id is missing or has another type. No click listeners are set, so unbind only nulls
 * these fields and rejects a second call.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class LiveListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its absence to detect a repeated call.
   */
  private LiveListFragment target;

  @UiThread
  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", ConvenientBanner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ablayout = Utils.findRequiredViewAsType(source, R.id.ablayout, "field 'ablayout'", AppBarLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.ablayout = null;
    target.llTab = null;
  }
}
