/*
 * Connects the nine view fields of a FFMyOpnitionListViewHolder, an avatar and eight text views,
 * to the children of one row view. unbind nulls all nine again and refuses a second call.
 * FFMyOpnitionListViewHolder's constructor calls ButterKnife.bind, which looks these fields up
 * from the row view.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class FFMyOpnitionListAdapter$FFMyOpnitionListViewHolder_ViewBinding implements Unbinder {
  private FFMyOpnitionListAdapter.FFMyOpnitionListViewHolder target;

  @UiThread
  public FFMyOpnitionListAdapter$FFMyOpnitionListViewHolder_ViewBinding(
      FFMyOpnitionListAdapter.FFMyOpnitionListViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout lacking any of these ids, or holding a view of
    // another type, throws during binding rather than leaving a null field.
    target.avatarImgView = Utils.findRequiredViewAsType(source, R.id.imgview_avatar, "field 'avatarImgView'", ImageCircleView.class);
    target.text_nick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'text_nick'", AppCompatTextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", AppCompatTextView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", AppCompatTextView.class);
    target.text_play_time = Utils.findRequiredViewAsType(source, R.id.text_play_time, "field 'text_play_time'", AppCompatTextView.class);
    target.text_like = Utils.findRequiredViewAsType(source, R.id.text_like, "field 'text_like'", AppCompatTextView.class);
    target.text_tag_1 = Utils.findRequiredViewAsType(source, R.id.text_tag_1, "field 'text_tag_1'", AppCompatTextView.class);
    target.text_tag_2 = Utils.findRequiredViewAsType(source, R.id.text_tag_2, "field 'text_tag_2'", AppCompatTextView.class);
    target.text_tag_3 = Utils.findRequiredViewAsType(source, R.id.text_tag_3, "field 'text_tag_3'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFMyOpnitionListAdapter.FFMyOpnitionListViewHolder target = this.target;
    // Swapping target to null before clearing fields is what makes a repeated unbind throw instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImgView = null;
    target.text_nick = null;
    target.text_time = null;
    target.text_content = null;
    target.text_play_time = null;
    target.text_like = null;
    target.text_tag_1 = null;
    target.text_tag_2 = null;
    target.text_tag_3 = null;
  }
}
