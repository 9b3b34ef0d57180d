/*
 * Connects the five text views of a LessonScheduleAdapter.LessonScheduleViewHolder to its fields,
 * and clears them again in unbind. ButterKnife.bind in that holder's constructor finds this class
 * by the holder's class name, so the two names must stay in step. ivCover and ivTeacher are looked
 * up as AppCompatTextView, which matches their declared field types.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LessonScheduleAdapter$LessonScheduleViewHolder_ViewBinding implements Unbinder {
  private LessonScheduleAdapter.LessonScheduleViewHolder target;

  @UiThread
  public LessonScheduleAdapter$LessonScheduleViewHolder_ViewBinding(
      LessonScheduleAdapter.LessonScheduleViewHolder target, View source) {
    this.target = target;

    // A view that is missing from source, or is of another class, throws with the quoted field
    // name in the message.
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatTextView.class);
    // ivTeacher's id must match the @BindView value on that field.
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonScheduleAdapter.LessonScheduleViewHolder target = this.target;
    // target is nulled first, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLessonName = null;
    target.tvDate = null;
    target.tvPay = null;
    target.ivCover = null;
    target.ivTeacher = null;
  }
}
