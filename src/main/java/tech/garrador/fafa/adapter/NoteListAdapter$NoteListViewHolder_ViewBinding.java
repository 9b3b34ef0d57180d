/*
 * Binds the views of one NoteListViewHolder. The constructor finds eight views in the row by id,
 * checks their types and stores them in the holder's fields, and unbind sets those fields back to
 * null. ButterKnife.bind in the holder's constructor finds this class by the holder's class name
 * plus _ViewBinding and calls its (target, View) constructor.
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

public class NoteListAdapter$NoteListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which also marks the binding as cleared.
   */
  private NoteListAdapter.NoteListViewHolder target;

  @UiThread
  public NoteListAdapter$NoteListViewHolder_ViewBinding(NoteListAdapter.NoteListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted field name is used only in that error message.
    target.articlesTitleO = Utils.findRequiredViewAsType(source, R.id.articles_title_o, "field 'articlesTitleO'", AppCompatTextView.class);
    target.articlesTitlePhoto = Utils.findRequiredViewAsType(source, R.id.articles_title_photo, "field 'articlesTitlePhoto'", AppCompatImageView.class);
    target.articlesLectureNameO = Utils.findRequiredViewAsType(source, R.id.articles_lecture_name_o, "field 'articlesLectureNameO'", AppCompatTextView.class);
    target.articlesTimeO = Utils.findRequiredViewAsType(source, R.id.articles_time_o, "field 'articlesTimeO'", AppCompatTextView.class);
    target.articlesCommentLooktimes = Utils.findRequiredViewAsType(source, R.id.articles_comment_looktimes, "field 'articlesCommentLooktimes'", AppCompatTextView.class);
    target.text_tag_1= Utils.findRequiredViewAsType(source, R.id.text_tag_1, "field 'text_tag_1'", AppCompatTextView.class);
    target.text_tag_2= Utils.findRequiredViewAsType(source, R.id.text_tag_2, "field 'text_tag_2'", AppCompatTextView.class);
    target.text_tag_3= Utils.findRequiredViewAsType(source, R.id.text_tag_3, "field 'text_tag_3'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteListAdapter.NoteListViewHolder target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articlesTitleO = null;
    target.articlesTitlePhoto = null;
    target.articlesLectureNameO = null;
    target.articlesTimeO = null;
    target.articlesCommentLooktimes = null;
    target.text_tag_1=null;
    target.text_tag_2=null;
    target.text_tag_3=null;
  }
}
