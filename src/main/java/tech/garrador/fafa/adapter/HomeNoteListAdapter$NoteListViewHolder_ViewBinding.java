/*
 * Fills the cover and title fields of the note row holder from a row view, and nulls them on
 * unbind(). ButterKnife.bind in the holder's constructor finds this class by the holder's class
 * name plus _ViewBinding.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class HomeNoteListAdapter$NoteListViewHolder_ViewBinding implements Unbinder {
  private HomeNoteListAdapter.NoteListViewHolder target;

  @UiThread
  public HomeNoteListAdapter$NoteListViewHolder_ViewBinding(HomeNoteListAdapter.NoteListViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, naming the field in
    // the message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoteListAdapter.NoteListViewHolder target = this.target;
    // unbind() works once. After that target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvNoteTitle = null;
  }
}
