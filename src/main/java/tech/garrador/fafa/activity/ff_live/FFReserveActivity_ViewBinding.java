/*
 * Binds the nine view fields of FFReserveActivity from a root view, and clears them again. The
 * constructor looks up each id and writes the typed view into the activity's field. unbind nulls
 * those same fields and drops its reference to the activity.
 */
package tech.garrador.fafa.activity.ff_live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFReserveActivity_ViewBinding implements Unbinder {
  private FFReserveActivity target;

  @UiThread
  public FFReserveActivity_ViewBinding(FFReserveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // of another class.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.reserve_back_iv, "field 'backImageView'", LinearLayout.class);
    target.listFreshView = Utils.findRequiredViewAsType(source, R.id.reserve_swipe_refresh, "field 'listFreshView'", SwipeRefreshLayout.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.reserve_state_tv, "field 'stateTextView'", AppCompatTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.reserve_title_tv, "field 'titleTextView'", AppCompatTextView.class);
    target.teacherTextView = Utils.findRequiredViewAsType(source, R.id.reserve_teacher_tv, "field 'teacherTextView'", AppCompatTextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.reserve_time_tv, "field 'timeTextView'", AppCompatTextView.class);
    target.subNumTextView = Utils.findRequiredViewAsType(source, R.id.reserve_num_tv, "field 'subNumTextView'", AppCompatTextView.class);
    target.subTextView = Utils.findRequiredViewAsType(source, R.id.reserve_sub_tv, "field 'subTextView'", AppCompatTextView.class);
    target.subBtn = Utils.findRequiredViewAsType(source, R.id.reserve_sub_btn, "field 'subBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFReserveActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbinding.
    target.backImageView = null;
    target.listFreshView = null;
    target.stateTextView = null;
    target.titleTextView = null;
    target.teacherTextView = null;
    target.timeTextView = null;
    target.subNumTextView = null;
    target.subTextView = null;
    target.subBtn = null;
  }
}
