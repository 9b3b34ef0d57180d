/*
 * Connects SearchResultMainActivity's annotated fields to views in its layout and routes clicks on
 * the back icon and the search bar to onViewClicked. The constructor fails fast: a missing id or a
 * view of the wrong class throws, and the message names the field. unbind reverses every
 * assignment and listener and may be called only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;

public class SearchResultMainActivity_ViewBinding implements Unbinder {
  private SearchResultMainActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View view2131297883;

  /**
   * Kept only so unbind can remove the click listener from the search bar.
   */
  private View view2131298181;

  @UiThread
  public SearchResultMainActivity_ViewBinding(final SearchResultMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used rather than findRequiredViewAsType because the raw view is needed
    // afterwards to attach the listener. castView then checks the class.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", AppCompatImageView.class);
    view2131297883 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // finished dispatching on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivQuery = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'ivQuery'", AppCompatImageView.class);
    target.etInputKeyWords = Utils.findRequiredViewAsType(source, R.id.et_input_key_words, "field 'etInputKeyWords'", AppCompatTextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_query, "field 'llQuery' and method 'onViewClicked'");
    target.llQuery = Utils.castView(view, R.id.ll_query, "field 'llQuery'", RelativeLayout.class);
    view2131298181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultMainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call.
    this.target = null;

    target.ivFinish = null;
    target.ivQuery = null;
    target.etInputKeyWords = null;
    target.llSeach = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llQuery = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131298181.setOnClickListener(null);
    view2131298181 = null;
  }
}
