/*
 * ButterKnife view binding for LivePreviewFragment. The constructor looks up the refresh layout,
 * both section lists, the empty-state layout, both dividers and both section titles by id in the
 * inflated view and assigns them to the fragment's fields. unbind sets all eight fields back to
 * null.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LivePreviewFragment_ViewBinding implements Unbinder {
  private LivePreviewFragment target;

  @UiThread
  public LivePreviewFragment_ViewBinding(LivePreviewFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type. The two dividers are fetched as plain Views with no cast.
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live, "field 'srlLive'", SwipeRefreshLayout.class);
    target.rvLiving = Utils.findRequiredViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
    target.rvUnlive = Utils.findRequiredViewAsType(source, R.id.rv_unlive, "field 'rvUnlive'", RecyclerView.class);
    target.llFriendPages = Utils.findRequiredViewAsType(source, R.id.ll_friend_pages, "field 'llFriendPages'", LinearLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvLivingTitle = Utils.findRequiredViewAsType(source, R.id.tv_living_title, "field 'tvLivingTitle'", AppCompatTextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvUnliveTitle = Utils.findRequiredViewAsType(source, R.id.tv_unlive_title, "field 'tvUnliveTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LivePreviewFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlLive = null;
    target.rvLiving = null;
    target.rvUnlive = null;
    target.llFriendPages = null;
    target.line1 = null;
    target.tvLivingTitle = null;
    target.line2 = null;
    target.tvUnliveTitle = null;
  }
}
