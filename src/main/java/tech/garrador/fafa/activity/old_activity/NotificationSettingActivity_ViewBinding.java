/*
 * Connects NotificationSettingActivity to its inflated layout. The constructor looks up each bound
 * view by id and stores it in the activity's matching field. It also gives the six switches a
 * click listener that forwards to the activity's onClick. It keeps its own references to those
 * switches so that unbind can detach the listeners after the activity fields are cleared.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NotificationSettingActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove the listeners.
   */
  private View tweetSwitchView;
  private View articleSwitchView;
  private View storeSwitchView;
  private View lessonSwitchView;
  private View qaSwitchView;
  private View textLiveSwitchView;

  @UiThread
  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException quoting the given description when the
    // id is absent from source or the view has another type. A layout missing any of these ids
    // therefore fails here at bind time, not later with a null.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", AppCompatImageButton.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tvTitleText, "field 'tvTitleText'", AppCompatTextView.class);
    target.tvTweet = Utils.findRequiredViewAsType(source, R.id.tv_tweet, "field 'tvTweet'", AppCompatTextView.class);
    View view;
    // Each switch is fetched once and then cast, so the same object becomes both the activity
    // field and the holder of the listener.
    view = Utils.findRequiredView(source, R.id.sw_tweet, "field 'swTweet' and method 'onClick'");
    target.swTweet = Utils.castView(view, R.id.sw_tweet, "field 'swTweet'", SwitchCompat.class);
    tweetSwitchView = view;
    // DebouncingOnClickListener drops a click that comes right after an accepted one and otherwise
    // calls doClick. Every switch funnels into the single target.onClick, which sends all six
    // states.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sw_article, "field 'swArticle' and method 'onClick'");
    target.swArticle = Utils.castView(view, R.id.sw_article, "field 'swArticle'", SwitchCompat.class);
    articleSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sw_store, "field 'swStore' and method 'onClick'");
    target.swStore = Utils.castView(view, R.id.sw_store, "field 'swStore'", SwitchCompat.class);
    storeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sw_lesson, "field 'swLesson' and method 'onClick'");
    target.swLesson = Utils.castView(view, R.id.sw_lesson, "field 'swLesson'", SwitchCompat.class);
    lessonSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQa = Utils.findRequiredViewAsType(source, R.id.tv_qa, "field 'tvQa'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sw_qa, "field 'swQa' and method 'onClick'");
    target.swQa = Utils.castView(view, R.id.sw_qa, "field 'swQa'", SwitchCompat.class);
    qaSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTextLive = Utils.findRequiredViewAsType(source, R.id.tv_textlive, "field 'tvTextLive'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sw_textlive, "field 'swTextLive' and method 'onClick'");
    target.swTextLive = Utils.castView(view, R.id.sw_textlive, "field 'swTextLive'", SwitchCompat.class);
    textLiveSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view_notifi gets no listener here; the activity attaches its own in onCreate.
    target.view_notifi = Utils.findRequiredViewAsType(source, R.id.view_notifi, "field 'view_notifi'", LinearLayout.class);
  }

  /**
   * Returns the activity's bound fields to null, so nothing in the activity may use them after
   * this call.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingActivity target = this.target;
    // A second unbind is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitleText = null;
    target.tvTweet = null;
    target.swTweet = null;
    target.tvArticle = null;
    target.swArticle = null;
    target.tvStore = null;
    target.swStore = null;
    target.tvLesson = null;
    target.swLesson = null;
    target.tvQa = null;
    target.swQa = null;
    target.tvTextLive = null;
    target.swTextLive = null;
    target.view_notifi = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity through target.
    tweetSwitchView.setOnClickListener(null);
    tweetSwitchView = null;
    articleSwitchView.setOnClickListener(null);
    articleSwitchView = null;
    storeSwitchView.setOnClickListener(null);
    storeSwitchView = null;
    lessonSwitchView.setOnClickListener(null);
    lessonSwitchView = null;
    qaSwitchView.setOnClickListener(null);
    qaSwitchView = null;
    textLiveSwitchView.setOnClickListener(null);
    textLiveSwitchView = null;
  }
}
