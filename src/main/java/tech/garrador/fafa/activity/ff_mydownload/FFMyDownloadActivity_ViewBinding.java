/*
 * Looks up FFMyDownloadActivity's tabLayout and viewpager by the ids tabLayout and viewpager in
 * the given root, and unbind sets both fields back to null.
 */
package tech.garrador.fafa.activity.ff_mydownload;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;

public class FFMyDownloadActivity_ViewBinding implements Unbinder {
  private FFMyDownloadActivity target;

  @UiThread
  public FFMyDownloadActivity_ViewBinding(FFMyDownloadActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not of the requested type, naming the field in
    // the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FFMyDownloadActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
