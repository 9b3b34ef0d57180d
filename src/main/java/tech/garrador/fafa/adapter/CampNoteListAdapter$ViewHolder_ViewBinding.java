/*
 * Wires a camp-note row's three text views into its holder and later releases them. The
 * constructor looks up each view by id under the given root and stores it in the holder's fields.
 * unbind drops those references and the stored holder, so it may run only once.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampNoteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampNoteListAdapter.ViewHolder target;

  @UiThread
  public CampNoteListAdapter$ViewHolder_ViewBinding(CampNoteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampNoteListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}
