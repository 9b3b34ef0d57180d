/*
 * Binds FFTIMSearchResultActivity's fields to views found by id in source and makes both the back
 * icon and the query area call its no-argument onViewClicked. The two clickable views are also
 * held here so that unbind can detach their listeners. unbind clears every bound field and both
 * listeners, and it throws if called again.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;

public class FFTIMSearchResultActivity_ViewBinding implements Unbinder {
  private FFTIMSearchResultActivity target;

  private View view2131297883;

  private View view2131298181;

  @UiThread
  public FFTIMSearchResultActivity_ViewBinding(final FFTIMSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    // castView checks the found view against AppCompatImageView and fails with the field name in
    // the message on a mismatch.
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", AppCompatImageView.class);
    view2131297883 = view;
    // Clicks are debounced, and the clicked view is not passed on because onViewClicked takes no
    // argument and only finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivQuery = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'ivQuery'", AppCompatImageView.class);
    // The activity declares et_input_key_words as an AppCompatTextView here, so the layout must
    // supply a view of that type or binding fails.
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
  public void unbind() {
    FFTIMSearchResultActivity target = this.target;
    // target serves as the bound flag, and clearing it first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.ivQuery = null;
    target.etInputKeyWords = null;
    target.llSeach = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llQuery = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131298181.setOnClickListener(null);
    view2131298181 = null;
  }
}
