/*
 * Hosts a screen with a tab strip over a ViewPager whose two pages come from FFMyDownloadAdapter.
 * onCreate sets the layout, then creatNav binds the views, makes the status bar translucent with
 * dark icons and stretches the nav bar to sit behind it, and then creatView styles the tabs and
 * connects them to the pager. This order is needed because creatNav's ButterKnife.bind fills
 * tabLayout and viewpager, which creatView uses.
 */
package tech.garrador.fafa.activity.ff_mydownload;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

/*
 *
 * 我的下载页面
 * */

public class FFMyDownloadActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding and findViewById, or no views are found.
        setContentView(R.layout.ff_activity_my_download);

        creatNav();
        creatView();
    }

    private void creatNav() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View statusBarView = findViewById(R.id.rl_nav);
        // The nav bar height is the status bar height plus 44dp in pixels; at a density of 3 with
        // a 72px status bar that gives 132 + 72 = 204px.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int actionBarHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // LinearLayout params only suit rl_nav if its parent is a LinearLayout.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight + statusBarHeight);
        statusBarView.setLayoutParams(params);
    }

    private void creatView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Rebuilds the trimmed title as a SpannableString with a bold span over all of it;
                // the unselected handler does the same with a normal span, so only the selected
                // tab is bold.
                String tabTitle = tab.getText().toString().trim();
                SpannableString sp = new SpannableString(tabTitle);
                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, tabTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(sp);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                String tabTitle = tab.getText().toString().trim();
                SpannableString sp = new SpannableString(tabTitle);
                sp.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(sp);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // With this behavior only the current page's fragment is resumed, so a page's onResume,
        // and the data load it starts, runs when that page becomes current.
        FFMyDownloadAdapter newsContentAdapter = new FFMyDownloadAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(newsContentAdapter);
        // Creates tabs from the adapter's page titles and keeps tab selection and the current page
        // in step; the styling listener is added first, so it is already in place when these tabs
        // are created.
        tabLayout.setupWithViewPager(viewpager);
    }
}
