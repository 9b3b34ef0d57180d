/*
 * ButterKnife view binding for PersonLessonListActivity. The constructor looks up each annotated
 * view by id in source and assigns it to the activity's matching field; unbind clears them again.
 * findRequiredViewAsType fails with an error naming the field if a view is missing or has the
 * wrong type.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class PersonLessonListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; nulling it marks the bindings as cleared.
   */
  private PersonLessonListActivity target;

  @UiThread
  public PersonLessonListActivity_ViewBinding(PersonLessonListActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonLessonListActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.layoutTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
