/*
 * Connects a VipMainFragment to its layout: the constructor looks up four required views by id and
 * type in the source view and stores them in the fragment's fields, and unbind nulls those fields.
 * A lookup fails at once, naming the field, when an id is absent or the view has another type.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class VipMainFragment_ViewBinding implements Unbinder {
  private VipMainFragment target;

  @UiThread
  public VipMainFragment_ViewBinding(VipMainFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipMainFragment target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.ibBack = null;
    target.tvTitleText = null;
  }
}
