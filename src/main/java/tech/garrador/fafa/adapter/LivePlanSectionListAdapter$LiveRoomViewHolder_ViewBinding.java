/*
 * Generated ButterKnife binding that fills the six view fields of a LivePlanSectionListAdapter row
 * from its layout and nulls them again on unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class LivePlanSectionListAdapter$LiveRoomViewHolder_ViewBinding implements Unbinder {
  private LivePlanSectionListAdapter.LiveRoomViewHolder target;

  @UiThread
  public LivePlanSectionListAdapter$LiveRoomViewHolder_ViewBinding(
      LivePlanSectionListAdapter.LiveRoomViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout throws instead of leaving a null
    // field, and the typed lookups also check the view class.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageCircleView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", AppCompatTextView.class);
    target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlanSectionListAdapter.LiveRoomViewHolder target = this.target;
    // Unbinding a second time throws because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first is what marks it as used.
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.line = null;
    target.ivAvatar = null;
    target.tvAuthor = null;
    target.btnEnter = null;
  }
}
