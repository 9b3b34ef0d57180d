/*
 * Hosts the internal-references screen: a collapsing app bar with a banner carousel, a tab strip
 * and a ViewPager of child pages. initView sizes the banner to the screen width, makes the
 * selected tab's title bold, and listens to the app bar so the tab strip shifts as the bar
 * collapses. initData loads the banner themes and wires the pager to the tabs. onResume fetches
 * the themes again, and the banner rotates on its own only when more than one theme came back.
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

import tech.garrador.fafa.adapter.InsiderListViewPagerAdapter;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.ScreenUtils;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 * 内刊 mainFragment
 */

public class InternalReferencesMainFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {


    /**
     * Replaced by each non-empty theme fetch. The banner's click handlers read their theme from
     * this list by position.
     */
    private List<Theme> bannerThemes = new ArrayList<>();//顶部广告
    @BindView(R.id.ablayout)
    AppBarLayout ablayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.topBanner)
    ConvenientBanner topBanner;//顶部广告栏

    public InternalReferencesMainFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // Keeps a 375:108 width-to-height ratio, e.g. a 1080 px wide screen gives 1080 * 108 / 375
        // = 311 px.
        int bannerHeight = ScreenUtils.getScreenW(getActivity()) * 108 / 375;
        AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        topBanner.setLayoutParams(lp);

        ablayout.addOnOffsetChangedListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Rebuilds the title as a span covering its whole trimmed text, so the tab renders
                // bold while selected; onTabUnselected does the same with normal weight.
                String tabTitle = tab.getText().toString().trim();
                SpannableString tabTitleSt = new SpannableString(tabTitle);
                StyleSpan bss = new StyleSpan(Typeface.BOLD);//加粗
                tabTitleSt.setSpan(bss, 0, tabTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(tabTitleSt);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                String tabTitle = tab.getText().toString().trim();
                SpannableString tabTitleSt = new SpannableString(tabTitle);
                StyleSpan bss = new StyleSpan(Typeface.NORMAL);//常规
                tabTitleSt.setSpan(bss, 0, tabTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(tabTitleSt);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected void initData() {

        initTopBanner();
        // setCurrentItem(1) opens on the second page. An offscreen limit of 2 keeps up to two
        // pages on each side alive instead of recreating them when swiping.
        InsiderListViewPagerAdapter adapter = new InsiderListViewPagerAdapter(getChildFragmentManager(), 1);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(1);
        viewpager.setOffscreenPageLimit(2);
        // Called after setAdapter so the tabs are built from the adapter's pages and stay in sync
        // with swipes.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    private View mLayoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 如果Fragment以View的状态被回收后，再次被使用时，走这里
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_insider_references_list, container, false);
    }


    //初始化顶部海报图
    private void initTopBanner() {
        // Requests themes with the value 16. Errors are ignored, so the banner keeps whatever
        // pages it already had.
        FFHttpRequestManager.requestGetThemes(getBaseActivity(), 16, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                List<Theme> themeList = (List<Theme>) object;
                // An empty result leaves both bannerThemes and the banner unchanged.
                if (themeList.size() > 0) {
                    bannerThemes = themeList;
                    if (!bannerThemes.isEmpty()) {
                        initTopBanner(bannerThemes);
                    }
                }
            }

            @Override
            public void errorBackup(String errMsg) {

            }
        });
    }

    private void initTopBanner(List<Theme> urlsList) {
       //判断是否轮播
        if (urlsList != null && urlsList.size() > 1) {
            topBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetImageHolderView createHolder(View itemView) {
                    return new NetImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.head_line_new_item;
                }
            }, urlsList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .startTurning(4000)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position is valid here because bannerThemes is the same list
                            // that was passed in as the banner pages.
                            if (bannerThemes != null) {
                                Theme theme = bannerThemes.get(position);
                                jumpAciton(theme);
                            }
                        }
                    });
        } else {
            topBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetImageHolderView createHolder(View itemView) {
                    return new NetImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.head_line_new_item;
                }
            }, urlsList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (bannerThemes != null) {
                                Theme theme = bannerThemes.get(position);
                                jumpAciton(theme);
                            }
                        }
                    });
        }
    }

    private void jumpAciton(Theme theme) {
        FFJumpManager.jumpNextActivityWithMovePageID(getBaseActivity(), theme);
    }

    /**
     * Page holder for the banner; each page is built from head_line_new_item and bound to one
     * Theme.
     */
    public class NetImageHolderView extends Holder<Theme> {
        private ImageView imageView;

        public NetImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.img);
            // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Theme data) {
            // Loads the theme's image path into the page using the outer fragment's activity.
            GlideUtils.loadImageView(getActivity(), data.getImagePath(), imageView);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The ratio runs from 0 when the bar is expanded to 1 when it is fully collapsed. For
        // example, an offset of -150 with a range of 300 gives 0.5. With a 72 px status bar that
        // is a shift of 36 px, added to the base margin of -10 dp.
        float alpha = Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llTab.getLayoutParams();
        int offx = (int) (alpha * StatusBarUtils.getStatusBarHeight(getActivity()));
        int offyss = DensityTool.dp2px(getActivity(), -10);
        lp.topMargin = offyss + offx;
        llTab.setLayoutParams(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the banner themes on every resume, so returning to the screen picks up the
        // current list.
        initTopBanner();
    }
}
