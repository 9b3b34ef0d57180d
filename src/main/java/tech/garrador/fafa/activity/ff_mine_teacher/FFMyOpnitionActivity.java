/*
 * Opens a screen with two tabs backed by a ViewPager, each tab showing a fragment from
 * FFMyOpnitionAdapter. onCreate sets the layout, then creatNav binds the views, makes the status
 * bar translucent and sizes the top bar to sit below it, then creatView wires the tabs. The tab
 * listener bolds the selected tab's title and sets the other titles back to normal weight by
 * replacing each title with a styled SpannableString.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

/**
 * @ Description: 我的观点首页
 */
public class FFMyOpnitionActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in creatNav, so both fields are null until creatNav has run.
     */
    @BindView(R.id.tabLayout_ffhome)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_ffhome)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffactivity_myopnition);
        // creatNav must come first because it binds tabLayout and viewpager, which creatView then
        // uses.
        creatNav();
        creatView();
    }

    private void creatNav() {
        ButterKnife.bind(this);
        //设置根视图是否要适应fitsSystemWindows
        boolean setFitsSystemWindows = false;
        //设置状态栏透明
        StatusBarUtils.setRootViewFitsSystemWindows(this, setFitsSystemWindows);
        StatusBarUtils.setTranslucentStatus(this);
        // When the status bar text cannot be switched to a dark style, the bar is tinted with
        // semi-transparent black instead so light text stays readable.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //不能修改状态栏字体颜色那就改变状态栏的颜色
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View ff_line_nav_search = findViewById(R.id.ff_line_nav_search_news_tab);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        // Bar height in pixels is the status bar height plus 44dp, e.g. a 72px status bar at
        // density 3 gives 72 + 132 = 204px.
        int tempHeight = statusHeight + DipUtils.dip2px(FafaApplication.getInstance(), 44);

        // Replaces the bar's layout params so it fills the width and gets the computed height.
        ff_line_nav_search.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tempHeight));

    }

    private void creatView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //对选中的Tab执行一些操作
                String title = tab.getText().toString().trim();
                // The title is trimmed before styling, so the bold span covers the whole text that
                // is set back.
                SpannableString spannableString = new SpannableString(title);
                StyleSpan span = new StyleSpan(Typeface.BOLD);

                spannableString.setSpan(span, 0, title.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tab.setText(spannableString);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //非选中Tab执行的操作
                String title = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(title);
                // Applying a NORMAL span undoes the bold from onTabSelected when the user moves to
                // another tab.
                StyleSpan span = new StyleSpan(Typeface.NORMAL);

                spannableString.setSpan(span, 0, title.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重新选中了一个Tab时候执行的动作
            }
        });
        // With this behaviour only the page on screen is moved to the resumed state, and the other
        // pages stay started.
        FFMyOpnitionAdapter opnitionAdapter = new FFMyOpnitionAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        viewpager.setAdapter(opnitionAdapter);

        // Builds the tabs from the adapter's page titles and keeps tab selection and page swipes
        // in step.
        tabLayout.setupWithViewPager(viewpager);
    }
}
