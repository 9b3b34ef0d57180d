/*
 * Generated ButterKnife binding that looks up each view of a LivePlanListAdapter row by id and
 * stores it in the holder's fields; unbind clears those fields and can run only once per binding.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class LivePlanListAdapter$LiveRoomViewHolder_ViewBinding implements Unbinder {
  private LivePlanListAdapter.LiveRoomViewHolder target;

  @UiThread
  public LivePlanListAdapter$LiveRoomViewHolder_ViewBinding(
      LivePlanListAdapter.LiveRoomViewHolder target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the id is absent from the row
    // layout, rather than leaving the field null; the AsType variants also check the view's class.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", AppCompatImageView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", AppCompatTextView.class);
    target.icvLecAvatar = Utils.findRequiredViewAsType(source, R.id.icv_lecAvatar, "field 'icvLecAvatar'", ImageCircleView.class);
    target.tvLiveLecName = Utils.findRequiredViewAsType(source, R.id.tv_live_lecName, "field 'tvLiveLecName'", AppCompatTextView.class);
    target.tvLiveSummary = Utils.findRequiredViewAsType(source, R.id.tv_live_summary, "field 'tvLiveSummary'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlanListAdapter.LiveRoomViewHolder target = this.target;
    // A second unbind throws, since the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling the holder's views.
    this.target = null;

    target.line1 = null;
    target.ivPoint = null;
    target.line2 = null;
    target.tvLiveTime = null;
    target.icvLecAvatar = null;
    target.tvLiveLecName = null;
    target.tvLiveSummary = null;
  }
}
