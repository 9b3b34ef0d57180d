/*
 * Connects AdvisorCardListActivity's annotated fields and its onClick method to views in the
 * inflated layout, and undoes that on unbind. The constructor looks up each required view and
 * casts it to the field's type. For each of the two clickable text views it keeps the view in a
 * field and installs a debouncing listener that forwards to target.onClick. unbind clears the
 * target first, so a second call throws, and then nulls the fields and the listeners.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardSlideView;

import tech.garrador.fafa.R;

public class AdvisorCardListActivity_ViewBinding implements Unbinder {
  private AdvisorCardListActivity target;

  private View view7f090d67;

  private View view7f090d2f;

  @UiThread
  public AdvisorCardListActivity_ViewBinding(final AdvisorCardListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error.
    target.csvAdvisorService = Utils.findRequiredViewAsType(source, R.id.csv_advisor_service, "field 'csvAdvisorService'", CardSlideView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_bought, "field 'tvMineBought' and method 'onClick'");
    target.tvMineBought = Utils.castView(view, R.id.tv_mine_bought, "field 'tvMineBought'", AppCompatTextView.class);
    view7f090d67 = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so onClick does not build two hotline dialogs from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_line, "field 'tvHotLine' and method 'onClick'");
    target.tvHotLine = Utils.castView(view, R.id.tv_hot_line, "field 'tvHotLine'", AppCompatTextView.class);
    view7f090d2f = view;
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
    AdvisorCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csvAdvisorService = null;
    target.tvMineBought = null;
    target.tvHotLine = null;

    view7f090d67.setOnClickListener(null);
    view7f090d67 = null;
    view7f090d2f.setOnClickListener(null);
    view7f090d2f = null;
  }
}
