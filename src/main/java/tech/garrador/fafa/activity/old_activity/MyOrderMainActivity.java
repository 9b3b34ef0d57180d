/*
 * Shows the order list screen: a title, a TabLayout and a ViewPager whose pages come from
 * MyOrderViewPagerAdapter. onCreate inflates the layout, binds the views with ButterKnife and
 * styles the status bar before initView runs, because initView uses the bound fields. initView
 * sets up tab styling, opens the page named by the "extra_tab" extra, and then links the tabs to
 * the pager. A selected tab's title is redrawn bold and an unselected one normal, by replacing its
 * text with a spanned copy.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.adapter.MyOrderViewPagerAdapter;
import tech.garrador.fafa.util.StatusBarUtils;

public class MyOrderMainActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Page index taken from the "extra_tab" extra; it is 0 when the extra is absent, so the first
     * page opens by default.
     */
    private int tabItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_main);
        ButterKnife.bind(this);

        // The status bar is made white with dark icons; if dark icons cannot be set (the call
        // returns false), a translucent black (ARGB alpha 0x55) replaces the white.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        initView();
    }

    private void initView() {

        tvTitle.setText("全部订单");

        // Registered before setupWithViewPager creates the tabs, so tab selections made while the
        // pager is linked also pass through this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The whole title is wrapped in a bold span, so a 4-character title gets a span
                // over [0, 4). Setting the span alone would not redraw the tab; the spanned text
                // has to be set back on it.
                String selectTabTitle = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(selectTabTitle);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, selectTabTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//tab取消被选择的时候调用
                // Same rebuild with a NORMAL span, which removes the bold that onTabSelected
                // added.
                String unSelectTabTitle = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(unSelectTabTitle);
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, unSelectTabTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//tab再次被选择的时候调用

            }
        });
        // 从上页面接收需要显示的 tab 页
        Intent intent = getIntent();
        tabItem = intent.getIntExtra("extra_tab", 0);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches the
        // resumed state; its neighbours stay merely started.
        MyOrderViewPagerAdapter pagerAdapter = new MyOrderViewPagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(pagerAdapter);
        // The current item is set before the pager is linked, so the TabLayout selects the
        // matching tab when it is filled from the adapter.
        viewpager.setCurrentItem(tabItem);
        // 绑定 TabLayout
        tabLayout.setupWithViewPager(viewpager);
    }
}
