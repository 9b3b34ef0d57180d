/*
 * Connects the views of a ProductActivity layout to that activity's fields and sends clicks on
 * five of them to the activity's onClick. The constructor looks up each view by id inside the
 * given source view and assigns it to the target. unbind later nulls the same fields and detaches
 * the click listeners. The two calls form a pair: construct once after the layout exists, then
 * unbind once, because a second unbind throws.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import tech.garrador.fafa.R;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind tests it to detect a repeated call.
   */
  private ProductActivity target;

  /**
   * Each of these view fields holds one clickable view so unbind can remove its listener. They are
   * assigned only in the constructor.
   */
  private View view2131296705;

  private View view2131296774;

  private View view2131296686;

  private View view2131296685;

  private View view2131296773;

  /**
   * Must run on the main thread. Each findRequiredView throws if its id is absent from source, and
   * each cast throws if the view has another type. A layout missing any of these ids therefore
   * fails here rather than later inside the activity.
   */
  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is first found as a plain View and then cast into the field. The same
    // instance is also kept in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pop_service_days, "field 'btnPopServiceDays' and method 'onClick'");
    target.btnPopServiceDays = Utils.castView(view, R.id.btn_pop_service_days, "field 'btnPopServiceDays'", AppCompatButton.class);
    view2131296705 = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one. It then forwards the clicked view to target.onClick, which lets that single
    // handler tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vodPlayer = Utils.findRequiredViewAsType(source, R.id.vod_player, "field 'vodPlayer'", AliyunVodPlayerView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.tvHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_title, "field 'tvHomeworkTitle'", AppCompatTextView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", AppCompatTextView.class);
    target.llTeachRefrence = Utils.findRequiredViewAsType(source, R.id.ll_teach_refrence, "field 'llTeachRefrence'", RelativeLayout.class);
    target.tvGuessTitle = Utils.findRequiredViewAsType(source, R.id.tv_guess_title, "field 'tvGuessTitle'", AppCompatTextView.class);
    target.rvGuess = Utils.findRequiredViewAsType(source, R.id.rv_guess, "field 'rvGuess'", RecyclerView.class);
    target.ivLessonCover = Utils.findRequiredViewAsType(source, R.id.iv_lesson_cover, "field 'ivLessonCover'", AppCompatImageView.class);
    target.tvLectureName = Utils.findRequiredViewAsType(source, R.id.tv_lecture_name, "field 'tvLectureName'", AppCompatTextView.class);
    target.tvGotoDownload = Utils.findRequiredViewAsType(source, R.id.tv_goto_download, "field 'tvGotoDownload'", AppCompatTextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", AppCompatTextView.class);
    // Same pattern as the button above: the card goes into both cdTeachRef and view2131296774, and
    // its clicks reach the shared onClick.
    view = Utils.findRequiredView(source, R.id.cd_teach_ref, "field 'cdTeachRef' and method 'onClick'");
    target.cdTeachRef = Utils.castView(view, R.id.cd_teach_ref, "field 'cdTeachRef'", CardView.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'ivPin'", AppCompatImageView.class);
    target.tvHomeworkLessonName = Utils.findRequiredViewAsType(source, R.id.tv_homework_lesson_name, "field 'tvHomeworkLessonName'", AppCompatTextView.class);
    target.ivComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'ivComplete'", AppCompatImageView.class);
    // The completion button is stored in view2131296685, while im_teacher_view further down uses
    // view2131296686. unbind clears all five fields whatever their binding order.
    view = Utils.findRequiredView(source, R.id.btn_goto_complete, "field 'btnGotoComplete' and method 'onClick'");
    target.btnGotoComplete = Utils.castView(view, R.id.btn_goto_complete, "field 'btnGotoComplete'", AppCompatButton.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_homework, "field 'cdHomework' and method 'onClick'");
    target.cdHomework = Utils.castView(view, R.id.cd_homework, "field 'cdHomework'", CardView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHomework = Utils.findRequiredViewAsType(source, R.id.rl_homework, "field 'rlHomework'", RelativeLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    target.ivProductGroupCover = Utils.findRequiredViewAsType(source, R.id.iv_product_group_cover, "field 'ivProductGroupCover'", AppCompatImageView.class);
    target.tvProductGroupsName = Utils.findRequiredViewAsType(source, R.id.tv_product_groups_name, "field 'tvProductGroupsName'", AppCompatTextView.class);
    target.tvLecTitle = Utils.findRequiredViewAsType(source, R.id.tv_lec_title, "field 'tvLecTitle'", AppCompatTextView.class);
    target.tvLecName = Utils.findRequiredViewAsType(source, R.id.tv_lec_name, "field 'tvLecName'", AppCompatTextView.class);
    target.tvPlayCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_count_title, "field 'tvPlayCountTitle'", AppCompatTextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", AppCompatTextView.class);
    target.rlProductGroups = Utils.findRequiredViewAsType(source, R.id.rl_product_groups, "field 'rlProductGroups'", RelativeLayout.class);
    target.tvNoPdf = Utils.findRequiredViewAsType(source, R.id.tv_no_pdf, "field 'tvNoPdf'", AppCompatTextView.class);
    target.tvNoHomework = Utils.findRequiredViewAsType(source, R.id.tv_no_homework, "field 'tvNoHomework'", AppCompatTextView.class);
    target.ivStartPin = Utils.findRequiredViewAsType(source, R.id.iv_start_pin, "field 'ivStartPin'", AppCompatImageView.class);
    // line3 is bound as a plain View, so no type check or cast is applied.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.im_teacher_view, "field 'imTeacherView' and method 'onClick'");
    target.imTeacherView = Utils.castView(view, R.id.im_teacher_view, "field 'imTeacherView'", AppCompatTextView.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", AppCompatImageButton.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.commentTitleView = Utils.findRequiredViewAsType(source, R.id.comment_title_view, "field 'commentTitleView'", AppCompatTextView.class);
  }

  /**
   * Reads target into a local before clearing it. The field nulls below go through the local, and
   * the cleared field makes any later call throw IllegalStateException.
   */
  @Override
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPopServiceDays = null;
    target.vodPlayer = null;
    target.rvProducts = null;
    target.tvHomeworkTitle = null;
    target.tvNoteTitle = null;
    target.llTeachRefrence = null;
    target.tvGuessTitle = null;
    target.rvGuess = null;
    target.ivLessonCover = null;
    target.tvLectureName = null;
    target.tvGotoDownload = null;
    target.tvLessonName = null;
    target.cdTeachRef = null;
    target.ivPin = null;
    target.tvHomeworkLessonName = null;
    target.ivComplete = null;
    target.btnGotoComplete = null;
    target.cdHomework = null;
    target.rlHomework = null;
    target.ibBack = null;
    target.ivProductGroupCover = null;
    target.tvProductGroupsName = null;
    target.tvLecTitle = null;
    target.tvLecName = null;
    target.tvPlayCountTitle = null;
    target.tvPlayCount = null;
    target.rlProductGroups = null;
    target.tvNoPdf = null;
    target.tvNoHomework = null;
    target.ivStartPin = null;
    target.line3 = null;
    target.imTeacherView = null;
    target.btnShare = null;
    target.rvComment = null;
    target.commentTitleView = null;

    // Each listener captures the activity, so removing it drops the view's reference back to the
    // target. These calls use the copies kept in the view fields, which still hold the views after
    // the target's fields have been nulled.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
