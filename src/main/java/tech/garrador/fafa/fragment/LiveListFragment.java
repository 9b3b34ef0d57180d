/*
 * Builds a live list screen inside an AppBarLayout: an image banner of themes fetched from the
 * server, and a tab row bound to a view pager of child fragments. initView sizes the banner and
 * installs the offset and tab listeners. initData starts the banner request and attaches the pager
 * adapter, and onResume requests the themes again, so the banner is rebuilt from fresh data on
 * each resume. As the app bar collapses, onOffsetChanged moves the tab row by a share of the
 * status bar height. Banner clicks open a page for the tapped theme through FFJumpManager.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.adapter.LiveListViewPagerAdapter;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.ScreenUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class LiveListFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Cached root, reused by onCreateView so the views are inflated and bound only once per
     * fragment instance.
     */
    private View mLayoutView;

    @BindView(R.id.topBanner)
    ConvenientBanner topBanner;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Replaced by each non-empty server response. The banner click listeners read this field, so a
     * click position indexes the list most recently handed to the banner.
     */
    private List<Theme> bannerThemes = new ArrayList<>();
    @BindView(R.id.ablayout)
    AppBarLayout ablayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // The screen width is the base for the banner height. For example, a width of 1080 px
        // gives 1080 * 128 / 375 = 368 px after integer division.
        int bannerMaxHeight = ScreenUtils.getScreenW(getActivity());
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.MATCH_PARENT,
                //banner 高度按 128:375 的比例随屏幕宽度计算
                bannerMaxHeight * 128 / 375);
        topBanner.setLayoutParams(layoutParams);
        ablayout.addOnOffsetChangedListener(this);

        // Selected tabs show their title in bold and unselected ones in normal weight. Each
        // callback rebuilds a SpannableString from the trimmed text so that the style covers the
        // whole title.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = tab.getText().toString().trim();
                SpannableString sp = new SpannableString(title);
                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(sp);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                String title = tab.getText().toString().trim();
                SpannableString sp = new SpannableString(title);
                sp.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(sp);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        initTopBanner();
        // Pages live in the child fragment manager, so their lifecycle follows this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, while the
        // others stay at STARTED.
        LiveListViewPagerAdapter pagerAdapter = new LiveListViewPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        // Called after setAdapter so that the tab row is filled from the adapter's pages and
        // follows the pager's current page.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * 顶部banner数据处理
     */
    private void initTopBanner() {
        // The result comes back through BackUpCallBack, and the error branch does nothing, so a
        // failed request leaves the banner as it was.
        FFHttpRequestManager.requestGetThemes(getBaseActivity(), 17, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {
                List<Theme> response = (List<Theme>) data;
                // An empty response leaves both the field and the banner unchanged, so a banner
                // already shown keeps its previous pages.
                if (response.size() > 0) {
                    bannerThemes = response;
                    if (!bannerThemes.isEmpty()) {
                        initTopBanner(bannerThemes);
                    }
                }
            }

            @Override
            public void errorBackup(String msg) {
            }
        });
    }

    /**
     * 顶部banner界面显示
     *
     * @param bannerThemes
     */
    private void initTopBanner(List<Theme> bannerThemes) {

        // With two or more themes, the banner gets page indicators and turns automatically every
        // 4000 ms. With one or none it gets neither, so a single image stays still.
        if (bannerThemes != null && bannerThemes.size() > 1) {
            //1个以上显示小白点
            topBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetImageHolderView createHolder(View itemView) {
                    return new NetImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_image;
                }
            }, bannerThemes)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .startTurning(4000).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Looks up the tapped theme by position in the field, which holds the same
                    // list that was passed to setPages when the banner was built from the latest
                    // response.
                    if (LiveListFragment.this.bannerThemes != null) {
                        Theme theme = LiveListFragment.this.bannerThemes.get(position);
                        FFJumpManager.jumpNextActivityWithMovePageID(getBaseActivity(), theme);
                    }
                }
            });
        } else {
            //1个或0个都不显示小白点
            topBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetImageHolderView createHolder(View itemView) {
                    return new NetImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_image;
                }
            }, bannerThemes).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (LiveListFragment.this.bannerThemes != null) {
                        Theme theme = LiveListFragment.this.bannerThemes.get(position);
                        FFJumpManager.jumpNextActivityWithMovePageID(getBaseActivity(), theme);
                    }
                }
            });
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }

    // 绑定 Activity 后会调用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != mLayoutView) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (null != parent) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragement_live_list, container, false);
    }

    // 当此 Fragment 与其 activity 的关联无效时调用
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // ratio runs from 0 when the app bar is fully expanded (offset 0) to 1 when it is fully
        // collapsed (offset equal to minus the total scroll range). For example, an offset of -150
        // with a range of 300 gives 0.5.
        float ratio = Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                llTab.getLayoutParams();
        // The top margin is that share of the status bar height, truncated to int, plus -10 dp.
        // For example, a 72 px status bar at ratio 0.5 gives 36 px minus 10 dp in pixels, so the
        // tab row moves down to clear the status bar as the app bar collapses.
        int statusBarHeight = (int) (StatusBarUtils.
                getStatusBarHeight(getActivity()) * ratio);
        layoutParams.topMargin = statusBarHeight + DensityTool.dp2px(getContext(), -10);
        llTab.setLayoutParams(layoutParams);
    }

    /**
     * Each resume issues a new banner request, in addition to the one made from initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTopBanner();
    }

    /**
     * 顶部banner布局
     */
    public class NetImageHolderView extends Holder<Theme> {
        private ImageView imageView;

        public NetImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_cover);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Theme item) {
            GlideUtils.loadImageView(getActivity(), item.getImagePath(), imageView);
        }
    }

}
