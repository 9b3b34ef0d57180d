/*
 * Generated ButterKnife binding for LiveTextDiscussListAdapter rows: the constructor looks up all
 * nine views by id and stores them in the holder, and unbind nulls the same fields so the holder
 * no longer references those views.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

public class LiveTextDiscussListAdapter$LiveTextDiscussViewHolder_ViewBinding implements Unbinder {
  private LiveTextDiscussListAdapter.LiveTextDiscussViewHolder target;

  @UiThread
  public LiveTextDiscussListAdapter$LiveTextDiscussViewHolder_ViewBinding(
      LiveTextDiscussListAdapter.LiveTextDiscussViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking any of these ids makes binding throw instead
    // of producing a null field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.icvAvatar = Utils.findRequiredViewAsType(source, R.id.icv_avatar, "field 'icvAvatar'", ImageCircleView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
    target.tvReContent = Utils.findRequiredViewAsType(source, R.id.tv_re_content, "field 'tvReContent'", AppCompatTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    // line is fetched as an image view, so the view with that id in the layout must be an
    // AppCompatImageView or the typed lookup fails.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTextDiscussListAdapter.LiveTextDiscussViewHolder target = this.target;
    // Calling unbind after the bindings were already cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.tvTime = null;
    target.icvAvatar = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvContent = null;
    target.iv = null;
    target.tvReContent = null;
    target.relativeLayout = null;
    target.line = null;
  }
}
