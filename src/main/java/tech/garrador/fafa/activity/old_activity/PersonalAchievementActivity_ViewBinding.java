/*
 * ButterKnife view binding for PersonalAchievementActivity. The constructor finds the title text
 * and the recycler by id in source and stores them in the activity's fields, failing with an error
 * naming the field if one is missing. unbind nulls both fields and the target.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class PersonalAchievementActivity_ViewBinding implements Unbinder {
  private PersonalAchievementActivity target;

  @UiThread
  public PersonalAchievementActivity_ViewBinding(PersonalAchievementActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAchievementActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
  }
}
