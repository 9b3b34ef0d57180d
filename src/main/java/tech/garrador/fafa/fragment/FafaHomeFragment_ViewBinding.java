/*
 * Binds FafaHomeFragment's views from its inflated layout: banners, lists, text views, cards and
 * buttons are assigned to the fragment's fields, and clicks on twelve of those views are routed to
 * the fragment's single onClick(View) method. The constructor does every lookup and listener
 * hookup at once. unbind then nulls every field, detaches each listener, and may run only once per
 * instance. The views that carry listeners are also held in this object's own fields, because
 * unbind needs them after the fragment's fields are cleared, and one of them has no fragment field
 * at all.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import tech.garrador.fafa.R;
import tech.garrador.fafa.view.VSwipeRefreshLayout;

/**
 * ButterKnife.bind finds this class by the _ViewBinding suffix on the target's class name and
 * calls its constructor with the fragment and its root view.
 */
public class FafaHomeFragment_ViewBinding implements Unbinder {
  private FafaHomeFragment target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners; clickableView
   * has no matching fragment field, so this is the only reference to that view.
   */
  private View tvLuxuryMoreView;
  private View tvFreeMoreView;
  private View tvBoxMoreView;
  private View tvArticleMoreView;
  private View tvQaMoreView;
  private View ivPlayPauseView;
  private View ivNextView;
  private View cvBoxView;
  private View cvDailyView;
  private View tvMvideoMoreView;
  private View tvMsyxMoreView;
  private View clickableView;

  @UiThread
  public FafaHomeFragment_ViewBinding(final FafaHomeFragment target, View source) {
    this.target = target;

    // Reused for each click-bound view; it holds the uncast view until castView checks its type
    // and the listener is attached.
    View view;
    target.homeConvenientBanner = Utils.findRequiredViewAsType(source, R.id.home_convenientBanner, "field 'homeConvenientBanner'", ConvenientBanner.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.tvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_daily_title, "field 'tvDailyTitle'", AppCompatTextView.class);
    target.tvDailyAuthor = Utils.findRequiredViewAsType(source, R.id.tv_daily_author, "field 'tvDailyAuthor'", AppCompatTextView.class);
    target.tvDailyDate = Utils.findRequiredViewAsType(source, R.id.tv_daily_date, "field 'tvDailyDate'", AppCompatTextView.class);
    target.homeRuleBanner = Utils.findRequiredViewAsType(source, R.id.home_rule_banner, "field 'homeRuleBanner'", ConvenientBanner.class);
    // For views with both a field and a click method, the description names both, so a failed
    // lookup says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_luxury_more, "field 'tvLuxuryMore' and method 'onClick'");
    target.tvLuxuryMore = Utils.castView(view, R.id.tv_luxury_more, "field 'tvLuxuryMore'", AppCompatTextView.class);
    tvLuxuryMoreView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same onClick, which tells the source apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.rvLuxury = Utils.findRequiredViewAsType(source, R.id.rv_luxury, "field 'rvLuxury'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_free_more, "field 'tvFreeMore' and method 'onClick'");
    target.tvFreeMore = Utils.castView(view, R.id.tv_free_more, "field 'tvFreeMore'", AppCompatTextView.class);
    tvFreeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_box_more, "field 'tvBoxMore' and method 'onClick'");
    // castView fails unless the layout's tv_box_more view is an AppCompatButton.
    target.tvBoxMore = Utils.castView(view, R.id.tv_box_more, "field 'tvBoxMore'", AppCompatButton.class);
    tvBoxMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBoxTitle = Utils.findRequiredViewAsType(source, R.id.tv_box_title, "field 'tvBoxTitle'", AppCompatTextView.class);
    target.tvBoxContent = Utils.findRequiredViewAsType(source, R.id.tv_box_content, "field 'tvBoxContent'", AppCompatTextView.class);
    target.tvBoxAuthor = Utils.findRequiredViewAsType(source, R.id.tv_box_author, "field 'tvBoxAuthor'", AppCompatTextView.class);
    target.tvBoxDate = Utils.findRequiredViewAsType(source, R.id.tv_box_date, "field 'tvBoxDate'", AppCompatTextView.class);
    target.tvBoxLock = Utils.findRequiredViewAsType(source, R.id.tv_box_lock, "field 'tvBoxLock'", AppCompatTextView.class);
    target.rvTweet = Utils.findRequiredViewAsType(source, R.id.rv_tweet, "field 'rvTweet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_more, "field 'tvArticleMore' and method 'onClick'");
    target.tvArticleMore = Utils.castView(view, R.id.tv_article_more, "field 'tvArticleMore'", AppCompatTextView.class);
    tvArticleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_qa_more, "field 'tvQaMore' and method 'onClick'");
    target.tvQaMore = Utils.castView(view, R.id.tv_qa_more, "field 'tvQaMore'", AppCompatTextView.class);
    tvQaMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvQa = Utils.findRequiredViewAsType(source, R.id.rv_qa, "field 'rvQa'", RecyclerView.class);
    target.homeBottomConvenientBanner = Utils.findRequiredViewAsType(source, R.id.home_bottom_convenientBanner, "field 'homeBottomConvenientBanner'", ConvenientBanner.class);
    target.homeSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.home_swiperefreshlayout, "field 'homeSwiperefreshlayout'", VSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onClick'");
    // ivPlayPause and ivNext must be AppCompatImageButton views in the layout; both route to
    // onClick.
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", AppCompatImageButton.class);
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", AppCompatImageButton.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleLuxury = Utils.findRequiredViewAsType(source, R.id.tv_title_luxury, "field 'tvTitleLuxury'", AppCompatTextView.class);
    target.tvTitleFree = Utils.findRequiredViewAsType(source, R.id.tv_title_free, "field 'tvTitleFree'", AppCompatTextView.class);
    target.tvTitleBox = Utils.findRequiredViewAsType(source, R.id.tv_title_box, "field 'tvTitleBox'", AppCompatTextView.class);
    // lineBox is bound as a plain View, so no cast or type check is made.
    target.lineBox = Utils.findRequiredView(source, R.id.line_box, "field 'lineBox'");
    view = Utils.findRequiredView(source, R.id.cv_box, "field 'cvBox' and method 'onClick'");
    // The two CardViews, cvBox and cvDaily, are clickable as a whole, and their clicks reach the
    // same onClick as the text links.
    target.cvBox = Utils.castView(view, R.id.cv_box, "field 'cvBox'", CardView.class);
    cvBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleArticle = Utils.findRequiredViewAsType(source, R.id.tv_title_article, "field 'tvTitleArticle'", AppCompatTextView.class);
    target.tvTitleQa = Utils.findRequiredViewAsType(source, R.id.tv_title_qa, "field 'tvTitleQa'", AppCompatTextView.class);
    target.homeScrollviewGradation = Utils.findRequiredViewAsType(source, R.id.home_scrollview_gradation, "field 'homeScrollviewGradation'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.cv_daily, "field 'cvDaily' and method 'onClick'");
    target.cvDaily = Utils.castView(view, R.id.cv_daily, "field 'cvDaily'", CardView.class);
    cvDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mvideo_more, "field 'tvMvideoMore' and method 'onClick'");
    target.tvMvideoMore = Utils.castView(view, R.id.tv_mvideo_more, "field 'tvMvideoMore'", AppCompatTextView.class);
    tvMvideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMvideo = Utils.findRequiredViewAsType(source, R.id.rv_mvideo, "field 'rvMvideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_msyx_more, "field 'tvMsyxMore' and method 'onClick'");
    target.tvMsyxMore = Utils.castView(view, R.id.tv_msyx_more, "field 'tvMsyxMore'", AppCompatTextView.class);
    tvMsyxMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLmsyx = Utils.findRequiredViewAsType(source, R.id.rv_lmsyx, "field 'rvLmsyx'", RecyclerView.class);
    // clickable has only a method binding: no fragment field receives it, and the view is
    // reachable only through clickableView until unbind.
    view = Utils.findRequiredView(source, R.id.clickable, "method 'onClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears in two stages: first the fragment's view fields, then each stored view's listener. A
   * second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing, so even a call that
    // fails partway leaves later calls failing at the check.
    FafaHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeConvenientBanner = null;
    target.rvTab = null;
    target.tvDailyTitle = null;
    target.tvDailyAuthor = null;
    target.tvDailyDate = null;
    target.homeRuleBanner = null;
    target.tvLuxuryMore = null;
    target.rvLuxury = null;
    target.tvFreeMore = null;
    target.rvFree = null;
    target.tvBoxMore = null;
    target.tvBoxTitle = null;
    target.tvBoxContent = null;
    target.tvBoxAuthor = null;
    target.tvBoxDate = null;
    target.tvBoxLock = null;
    target.rvTweet = null;
    target.tvArticleMore = null;
    target.rvArticle = null;
    target.tvQaMore = null;
    target.rvQa = null;
    target.homeBottomConvenientBanner = null;
    target.homeSwiperefreshlayout = null;
    target.ivPlayPause = null;
    target.ivNext = null;
    target.tvTitleLuxury = null;
    target.tvTitleFree = null;
    target.tvTitleBox = null;
    target.lineBox = null;
    target.cvBox = null;
    target.tvTitleArticle = null;
    target.tvTitleQa = null;
    target.homeScrollviewGradation = null;
    target.cvDaily = null;
    target.ivDot = null;
    target.tvMvideoMore = null;
    target.rvMvideo = null;
    target.tvMsyxMore = null;
    target.rvLmsyx = null;

    // Listeners are removed through the views stored here, which stay reachable after the
    // fragment's fields are nulled; each reference is then dropped so this binding keeps no view.
    tvLuxuryMoreView.setOnClickListener(null);
    tvLuxuryMoreView = null;
    tvFreeMoreView.setOnClickListener(null);
    tvFreeMoreView = null;
    tvBoxMoreView.setOnClickListener(null);
    tvBoxMoreView = null;
    tvArticleMoreView.setOnClickListener(null);
    tvArticleMoreView = null;
    tvQaMoreView.setOnClickListener(null);
    tvQaMoreView = null;
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    cvBoxView.setOnClickListener(null);
    cvBoxView = null;
    cvDailyView.setOnClickListener(null);
    cvDailyView = null;
    tvMvideoMoreView.setOnClickListener(null);
    tvMvideoMoreView = null;
    tvMsyxMoreView.setOnClickListener(null);
    tvMsyxMoreView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
