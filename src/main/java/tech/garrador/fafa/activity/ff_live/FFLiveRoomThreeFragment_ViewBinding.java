/*
 * Wires the live-room question fragment's views. The constructor finds the question list, the
 * post-or-repeat button, the no-data layout and the loading spinner in the given root view, stores
 * them on the fragment, and attaches a debounced click handler to the button that forwards to the
 * fragment's onClick. unbind reverses this only once: it nulls the fragment fields and detaches
 * the listener, and a second call throws because target is already null.
 */
package tech.garrador.fafa.activity.ff_live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import tech.garrador.fafa.R;

public class FFLiveRoomThreeFragment_ViewBinding implements Unbinder {
  private FFLiveRoomThreeFragment target;

  /**
   * Kept separately from the fragment field so unbind can still detach the click listener after
   * the fragment's reference has been cleared.
   */
  private View btnPostOrRepeatView;

  @UiThread
  public FFLiveRoomThreeFragment_ViewBinding(final FFLiveRoomThreeFragment target, View source) {
    this.target = target;

    View view;
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", RecyclerView.class);
    // Looked up as a plain View first so the same reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_post_or_repeat, "field 'btnPostOrRepeat' and method 'onClick'");
    target.btnPostOrRepeat = Utils.castView(view, R.id.btn_post_or_repeat, "field 'btnPostOrRepeat'", AppCompatButton.class);
    btnPostOrRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.view_nodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'view_nodata'", RelativeLayout.class);
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFLiveRoomThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestionList = null;
    target.btnPostOrRepeat = null;
    target.view_nodata = null;
    target.skvLoading = null;

    btnPostOrRepeatView.setOnClickListener(null);
    btnPostOrRepeatView = null;
  }
}
