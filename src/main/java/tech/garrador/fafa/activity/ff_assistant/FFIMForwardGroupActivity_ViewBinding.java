/*
 * Connects FFIMForwardGroupActivity to its view tree. The constructor finds the nav title, the nav
 * right text, the list and the confirm button by id in the source view, casts them and stores them
 * in the activity's fields, and unbind sets them back to null. The activity's
 * ButterKnife.bind(this) runs it with the window's decor view as the source, so setContentView
 * must come first.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFIMForwardGroupActivity_ViewBinding implements Unbinder {
  private FFIMForwardGroupActivity target;

  @UiThread
  public FFIMForwardGroupActivity_ViewBinding(FFIMForwardGroupActivity target, View source) {
    this.target = target;

    target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'nav_titleView'", AppCompatTextView.class);
    target.nav_rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'nav_rightTextView'", AppCompatTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'listView'", RecyclerView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'sureBtn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    FFIMForwardGroupActivity target = this.target;
    // Unbinding twice throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_titleView = null;
    target.nav_rightTextView = null;
    target.listView = null;
    target.sureBtn = null;
  }
}
