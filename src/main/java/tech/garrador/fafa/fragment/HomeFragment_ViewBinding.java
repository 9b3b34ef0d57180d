/*
 * Connects the views of HomeFragment's layout to the fragment's fields and routes taps on five of
 * them to its onClick. The constructor does all the finding and wiring, so it needs the inflated
 * layout as source. unbind undoes it once, leaving both the fragment's fields and this object's
 * view references null. Views that carry a listener are also kept here, because unbind needs them
 * to take the listeners off.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether the bindings are
   * already cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can clear their click listeners. tv_finished_text has no fragment field,
   * so this is its only reference.
   */
  private View tvFreeMoreView;
  private View tvQualityMoreView;
  private View tvNoteMoreView;
  private View tvListenMoreView;
  private View tvFinishedTextView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so each of these views must
    // exist in fragment_home.
    target.vfNotice = Utils.findRequiredViewAsType(source, R.id.vf_notice, "field 'vfNotice'", ViewFlipper.class);
    // The text names the field and method that need the view, and it goes into the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_free_more, "field 'tvFreeMore' and method 'onClick'");
    // castView throws when the found view is not an AppCompatTextView.
    target.tvFreeMore = Utils.castView(view, R.id.tv_free_more, "field 'tvFreeMore'", AppCompatTextView.class);
    tvFreeMoreView = view;
    // The debouncing listener drops rapid repeat taps, so one tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the tapped view to the same onClick.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quality_more, "field 'tvQualityMore' and method 'onClick'");
    target.tvQualityMore = Utils.castView(view, R.id.tv_quality_more, "field 'tvQualityMore'", AppCompatTextView.class);
    tvQualityMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note_more, "field 'tvNoteMore' and method 'onClick'");
    target.tvNoteMore = Utils.castView(view, R.id.tv_note_more, "field 'tvNoteMore'", AppCompatTextView.class);
    tvNoteMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listen_more, "field 'tvListenMore' and method 'onClick'");
    target.tvListenMore = Utils.castView(view, R.id.tv_listen_more, "field 'tvListenMore'", AppCompatTextView.class);
    tvListenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no listener, so only the fragment's fields are set.
    target.homeRelativeTitle = Utils.findRequiredViewAsType(source, R.id.home_relative_title, "field 'homeRelativeTitle'", RelativeLayout.class);
    target.rvListen = Utils.findRequiredViewAsType(source, R.id.rv_listen, "field 'rvListen'", RecyclerView.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_limit_time_free, "field 'rvFree'", RecyclerView.class);
    target.rvLec = Utils.findRequiredViewAsType(source, R.id.rv_recommend_lec, "field 'rvLec'", RecyclerView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvQuality = Utils.findRequiredViewAsType(source, R.id.rv_quality, "field 'rvQuality'", RecyclerView.class);
    target.rvNotes = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'rvNotes'", RecyclerView.class);
    // Found only for its click, so no field of the fragment is set.
    view = Utils.findRequiredView(source, R.id.tv_finished_text, "method 'onClick'");
    tvFinishedTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment drops its view references here, while the fragment object itself can live on.
    target.vfNotice = null;
    target.tvFreeMore = null;
    target.tvQualityMore = null;
    target.tvNoteMore = null;
    target.tvListenMore = null;
    target.homeRelativeTitle = null;
    target.rvListen = null;
    target.rvFree = null;
    target.rvLec = null;
    target.rvTab = null;
    target.rvQuality = null;
    target.rvNotes = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    tvFreeMoreView.setOnClickListener(null);
    // Nulled once its listener is removed, so this object holds no view after unbind.
    tvFreeMoreView = null;
    tvQualityMoreView.setOnClickListener(null);
    tvQualityMoreView = null;
    tvNoteMoreView.setOnClickListener(null);
    tvNoteMoreView = null;
    tvListenMoreView.setOnClickListener(null);
    tvListenMoreView = null;
    tvFinishedTextView.setOnClickListener(null);
    tvFinishedTextView = null;
  }
}
