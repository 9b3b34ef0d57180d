/*
 * Looks up five views of an InternalReferencesMainFragment in a root view by resource id, stores
 * them in the fragment's fields, and sets those fields back to null on unbind, which can run only
 * once per binding.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;

public class InternalReferencesMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, and is null afterwards to mark the binding as cleared.
   */
  private InternalReferencesMainFragment target;

  @UiThread
  public InternalReferencesMainFragment_ViewBinding(InternalReferencesMainFragment target,
      View source) {
    this.target = target;

    // If an id is absent or its view has another type, the lookup throws and names the field, so a
    // layout change shows up here.
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", ConvenientBanner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ablayout = Utils.findRequiredViewAsType(source, R.id.ablayout, "field 'ablayout'", AppBarLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalReferencesMainFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.ablayout = null;
    target.llTab = null;
  }
}
