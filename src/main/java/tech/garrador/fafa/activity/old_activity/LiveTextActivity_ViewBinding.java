/*
 * Fills LiveTextActivity's view fields from a source view, looking each up by id and checking its
 * type, and gives four of them debounced click listeners. The constructor keeps the clickable
 * views in fields so unbind can later detach their listeners. unbind also nulls every target
 * field. Binding runs on the UI thread, and once unbound the object cannot be used again.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.tarena.utils.ImageCircleView;
import tech.garrador.fafa.R;

/**
 * Binds 16 LiveTextActivity fields through the app's R class, so every id must exist there.
 * The four clickable views share one onClick, which has to tell them apart by id.
 */
public class LiveTextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private LiveTextActivity target;

  /**
   * The clicked views, held only so unbind can remove their listeners.
   */
  private View btnFollowClickView;
  private View ibCloseClickView;
  private View llDiscussClickView;
  private View ivShareClickView;

  @UiThread
  public LiveTextActivity_ViewBinding(LiveTextActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, so a layout change must keep these ids and types.
    target.icvLecAvatar = Utils.findRequiredViewAsType(source, R.id.icv_lec_avatar, "field 'icvLecAvatar'", ImageCircleView.class);
    target.tvLecName = Utils.findRequiredViewAsType(source, R.id.tv_lec_name, "field 'tvLecName'", AppCompatTextView.class);
    target.tvFireNum = Utils.findRequiredViewAsType(source, R.id.tv_fire_num, "field 'tvFireNum'", AppCompatTextView.class);
    View view;
    // A clickable view is first found as a plain View, then cast to its field type, remembered and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", AppCompatButton.class);
    btnFollowClickView = view;
    // The listener passes the clicked view on, so onClick sees this view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLec = Utils.findRequiredViewAsType(source, R.id.rv_lec, "field 'rvLec'", RelativeLayout.class);
    // The iv_close view is stored in the field named ibClose and is cast as an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ibClose' and method 'onClick'");
    target.ibClose = Utils.castView(view, R.id.iv_close, "field 'ibClose'", AppCompatImageView.class);
    ibCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTextLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_textlive_title, "field 'tvTextLiveTitle'", AppCompatTextView.class);
    target.tbLiveDiscuss = Utils.findRequiredViewAsType(source, R.id.tb_live_discuss, "field 'tbLiveDiscuss'", TabLayout.class);
    target.vpTextLive = Utils.findRequiredViewAsType(source, R.id.vp_text_live, "field 'vpTextLive'", ViewPager.class);
    target.icvUserAvatar = Utils.findRequiredViewAsType(source, R.id.icv_user_avatar, "field 'icvUserAvatar'", ImageCircleView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
    // The whole ll_discuss layout is the click target, not a single child inside it.
    view = Utils.findRequiredView(source, R.id.ll_discuss, "field 'llDiscuss' and method 'onClick'");
    target.llDiscuss = Utils.castView(view, R.id.ll_discuss, "field 'llDiscuss'", LinearLayout.class);
    llDiscussClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    // Unlike iv_close, this view must be an AppCompatImageButton.
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", AppCompatImageButton.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are only looked up and get no click handling.
    target.rvInput = Utils.findRequiredViewAsType(source, R.id.rv_input, "field 'rvInput'", RelativeLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are released.
    LiveTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer points at the
    // released views.
    target.icvLecAvatar = null;
    target.tvLecName = null;
    target.tvFireNum = null;
    target.btnFollow = null;
    target.rvLec = null;
    target.ibClose = null;
    target.tvTextLiveTitle = null;
    target.tbLiveDiscuss = null;
    target.vpTextLive = null;
    target.icvUserAvatar = null;
    target.tvComment = null;
    target.llDiscuss = null;
    target.ivShare = null;
    target.rvInput = null;
    target.clRoot = null;
    target.pbLoading = null;

    // Listeners are removed from the stored views as well, because each listener holds the
    // activity and would otherwise keep it reachable from the views.
    btnFollowClickView.setOnClickListener(null);
    btnFollowClickView = null;
    ibCloseClickView.setOnClickListener(null);
    ibCloseClickView = null;
    llDiscussClickView.setOnClickListener(null);
    llDiscussClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
  }
}
