/*
 * Connects StudyRecordsListActivity's two ButterKnife-bound fields to their views. The constructor
 * looks up rv_study_record and srl_study_record in source and assigns them to the target, failing
 * if either is missing or of the wrong type; unbind nulls both fields and drops the target
 * reference.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class StudyRecordsListActivity_ViewBinding implements Unbinder {
  private StudyRecordsListActivity target;

  @UiThread
  public StudyRecordsListActivity_ViewBinding(StudyRecordsListActivity target, View source) {
    this.target = target;

    target.rvStudyRecord = Utils.findRequiredViewAsType(source, R.id.rv_study_record, "field 'rvStudyRecord'", RecyclerView.class);
    target.srlStudyRecord = Utils.findRequiredViewAsType(source, R.id.srl_study_record, "field 'srlStudyRecord'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecordsListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudyRecord = null;
    target.srlStudyRecord = null;
  }
}
