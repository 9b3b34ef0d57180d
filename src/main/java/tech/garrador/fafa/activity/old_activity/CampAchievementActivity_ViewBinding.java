/*
 * Connects CampAchievementActivity's annotated fields and click handler to the views of a given
 * source view. The constructor looks up each field's view by id and casts it to the declared type;
 * a missing or mismatched view fails the lookup instead of leaving the field null. The save and
 * share buttons also get listeners that call the activity's onClick. unbind reverses all of this
 * and may run only once per binding.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

public class CampAchievementActivity_ViewBinding implements Unbinder {
  private CampAchievementActivity target;

  /**
   * References to the two clickable views are kept so unbind can detach their listeners after the
   * activity fields are cleared.
   */
  private View btnSaveView;

  private View btnShareView;

  @UiThread
  public CampAchievementActivity_ViewBinding(final CampAchievementActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.icvAvatar = Utils.findRequiredViewAsType(source, R.id.icv_avatar, "field 'icvAvatar'", ImageCircleView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvAchievementName = Utils.findRequiredViewAsType(source, R.id.tv_achievement_name, "field 'tvAchievementName'", AppCompatTextView.class);
    target.tvRankCount = Utils.findRequiredViewAsType(source, R.id.tv_rank_count, "field 'tvRankCount'", AppCompatTextView.class);
    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'tvCountTitle'", AppCompatTextView.class);
    target.tvLessonCount = Utils.findRequiredViewAsType(source, R.id.tv_lesson_count, "field 'tvLessonCount'", AppCompatTextView.class);
    target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tvLessonTitle'", AppCompatTextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", AppCompatImageView.class);
    target.clAchievement = Utils.findRequiredViewAsType(source, R.id.cl_achievement, "field 'clAchievement'", ConstraintLayout.class);
    // One lookup serves both the btnSave field and the click listener, so the same view gets the
    // cast and the handler.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so one tap triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", AppCompatButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CampAchievementActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCover = null;
    target.icvAvatar = null;
    target.tvUserName = null;
    target.tvAchievementName = null;
    target.tvRankCount = null;
    target.tvCountTitle = null;
    target.tvLessonCount = null;
    target.tvLessonTitle = null;
    target.ivQrcode = null;
    target.clAchievement = null;
    target.btnSave = null;
    target.btnShare = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
