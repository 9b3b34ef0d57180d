/*
 * Connects CampCourseListFragment's annotated fields and click method to a view tree, and later
 * undoes that. The constructor looks up each required view by id and casts it to the field's type.
 * For tvTest and tvCert it also installs a debouncing listener that forwards clicks to the
 * fragment's onClick. Those two views are kept in fields so unbind can detach their listeners.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampCourseListFragment_ViewBinding implements Unbinder {
  private CampCourseListFragment target;

  /**
   * Held only so unbind can remove the tvTest listener.
   */
  private View view2131299851;

  /**
   * Held only so unbind can remove the tvCert listener.
   */
  private View view2131299526;

  @UiThread
  public CampCourseListFragment_ViewBinding(final CampCourseListFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups report a missing or mistyped view as an exception naming the field, rather
    // than leaving the field null.
    target.tvBeforeClassTitle = Utils.findRequiredViewAsType(source, R.id.tvBeforeClassTitle, "field 'tvBeforeClassTitle'", AppCompatTextView.class);
    target.rvBeforeClass = Utils.findRequiredViewAsType(source, R.id.rvBeforeClass, "field 'rvBeforeClass'", RecyclerView.class);
    target.tvProductListTitle = Utils.findRequiredViewAsType(source, R.id.tvProductListTitle, "field 'tvProductListTitle'", AppCompatTextView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTest, "field 'tvTest' and method 'onClick'");
    target.tvTest = Utils.castView(view, R.id.tvTest, "field 'tvTest'", AppCompatTextView.class);
    view2131299851 = view;
    // Filters rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCert, "field 'tvCert' and method 'onClick'");
    target.tvCert = Utils.castView(view, R.id.tvCert, "field 'tvCert'", AppCompatTextView.class);
    view2131299526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CampCourseListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeforeClassTitle = null;
    target.rvBeforeClass = null;
    target.tvProductListTitle = null;
    target.rvProducts = null;
    target.tvTest = null;
    target.tvCert = null;

    // Listeners are removed so the views no longer reference the fragment.
    view2131299851.setOnClickListener(null);
    view2131299851 = null;
    view2131299526.setOnClickListener(null);
    view2131299526 = null;
  }
}
