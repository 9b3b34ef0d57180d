/*
 * Fills the question, avatar, lecturer name and answer date fields of the Q&A row holder from a
 * row view, and nulls them on unbind(). The holder's constructor calls ButterKnife.bind, which
 * finds this class by the holder's class name plus _ViewBinding. unbind() works once per instance.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class HomeQaAdapter$QaListViewHolder_ViewBinding implements Unbinder {
  private HomeQaAdapter.QaListViewHolder target;

  @UiThread
  public HomeQaAdapter$QaListViewHolder_ViewBinding(HomeQaAdapter.QaListViewHolder target,
      View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", AppCompatTextView.class);
    // The avatar view must be an ImageCircleView. Another type under icv_lec_avatar, or a missing
    // id, makes this lookup throw with the field description.
    target.icvLecAvatar = Utils.findRequiredViewAsType(source, R.id.icv_lec_avatar, "field 'icvLecAvatar'", ImageCircleView.class);
    target.tvLectureName = Utils.findRequiredViewAsType(source, R.id.tv_lecture_name, "field 'tvLectureName'", AppCompatTextView.class);
    target.tvAnswerDate = Utils.findRequiredViewAsType(source, R.id.tv_answer_date, "field 'tvAnswerDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQaAdapter.QaListViewHolder target = this.target;
    // The first unbind() sets target to null, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.icvLecAvatar = null;
    target.tvLectureName = null;
    target.tvAnswerDate = null;
  }
}
