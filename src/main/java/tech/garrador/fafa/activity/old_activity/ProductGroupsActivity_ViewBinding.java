/*
 * Connects the views of a ProductGroupsActivity layout to the activity's fields and routes clicks
 * on four of them to its onClick. The constructor finds each view by id in the source view and
 * assigns it to the target. unbind nulls the same fields and removes the listeners. Each instance
 * allows one construction and one unbind; a second unbind throws IllegalStateException.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;

public class ProductGroupsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind relies on this to refuse a second call.
   */
  private ProductGroupsActivity target;

  /**
   * These four fields keep the click-bound views so unbind can still detach their listeners after
   * the target's fields are cleared.
   */
  private View view2131299584;

  private View view2131299836;

  private View view2131299837;

  private View view2131296660;

  /**
   * Call on the main thread once the layout is in place. An id missing from source, or bound to a
   * view of another type, throws inside this constructor.
   */
  @UiThread
  public ProductGroupsActivity_ViewBinding(final ProductGroupsActivity target, View source) {
    this.target = target;

    View view;
    target.icvCover = Utils.findRequiredViewAsType(source, R.id.icv_cover, "field 'icvCover'", AppCompatImageView.class);
    target.tvProductGroupsName = Utils.findRequiredViewAsType(source, R.id.tv_product_groups_name, "field 'tvProductGroupsName'", AppCompatTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", AppCompatTextView.class);
    target.tvProductGroupsState = Utils.findRequiredViewAsType(source, R.id.tv_product_groups_state, "field 'tvProductGroupsState'", AppCompatTextView.class);
    target.tvLecTitle = Utils.findRequiredViewAsType(source, R.id.tv_lec_title, "field 'tvLecTitle'", AppCompatTextView.class);
    target.tvLecName = Utils.findRequiredViewAsType(source, R.id.tv_lec_name, "field 'tvLecName'", AppCompatTextView.class);
    target.tvPlayCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_count_title, "field 'tvPlayCountTitle'", AppCompatTextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    // line1 is bound as a plain View, without a cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tbAboutProductGroups = Utils.findRequiredViewAsType(source, R.id.tb_about_product_groups, "field 'tbAboutProductGroups'", TabLayout.class);
    target.vpProductGroup = Utils.findRequiredViewAsType(source, R.id.vp_product_group, "field 'vpProductGroup'", ViewPager.class);
    // Each clickable view is looked up once, cast into its field and kept in a view field. It then
    // gets a debouncing listener that forwards the clicked view to target.onClick. The shared
    // handler can tell tv_discuss, tv_sup, tv_sup_lec and btn_buy apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'tvDiscuss' and method 'onClick'");
    target.tvDiscuss = Utils.castView(view, R.id.tv_discuss, "field 'tvDiscuss'", AppCompatTextView.class);
    view2131299584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sup, "field 'tvSup' and method 'onClick'");
    target.tvSup = Utils.castView(view, R.id.tv_sup, "field 'tvSup'", AppCompatTextView.class);
    view2131299836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sup_lec, "field 'tvSupLec' and method 'onClick'");
    target.tvSupLec = Utils.castView(view, R.id.tv_sup_lec, "field 'tvSupLec'", AppCompatTextView.class);
    view2131299837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.ibBackRight = Utils.findRequiredViewAsType(source, R.id.ib_back_right, "field 'ibBackRight'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field. The rest of the method works on the copy,
    // and any later call sees null and throws.
    ProductGroupsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icvCover = null;
    target.tvProductGroupsName = null;
    target.tvState = null;
    target.tvProductGroupsState = null;
    target.tvLecTitle = null;
    target.tvLecName = null;
    target.tvPlayCountTitle = null;
    target.tvPlayCount = null;
    target.toolbar = null;
    target.ctl = null;
    target.line1 = null;
    target.tbAboutProductGroups = null;
    target.vpProductGroup = null;
    target.tvDiscuss = null;
    target.tvSup = null;
    target.tvSupLec = null;
    target.btnBuy = null;
    target.rlBottom = null;
    target.ibBackRight = null;

    // Removing each listener drops the activity reference the listener captured. These fields must
    // still hold the views set in the constructor, so they are nulled only after their listener is
    // cleared.
    view2131299584.setOnClickListener(null);
    view2131299584 = null;
    view2131299836.setOnClickListener(null);
    view2131299836 = null;
    view2131299837.setOnClickListener(null);
    view2131299837 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
