/*
 * Shows search results for one keyword as tabbed pages. onCreate binds the views and styles the
 * status bar. It then reads the keyword and the starting tab from the launching Intent, and only
 * after that calls initView to build the pager. The keyword reaches the pages only through the
 * adapter, so it must be read before initView runs. Tapping the back icon or the search bar closes
 * the screen.
 */
package tech.garrador.fafa.activity.old_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.SearchResultViewPagerAdapter;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 * 综合 搜索列表
 */

public class SearchResultMainActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    AppCompatImageView ivFinish;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_query)
    AppCompatImageView ivQuery;
    @BindView(R.id.et_input_key_words)
    AppCompatTextView etInputKeyWords;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.ll_query)
    RelativeLayout llQuery;

    /**
     * onCreate replaces this with the "extra_sort" extra. getStringExtra returns null when that
     * extra is absent, so the "" default does not survive in that case.
     */
    private String keyWord = "";
    /**
     * Index of the tab shown first, taken from "extra_tab". It is 0, the first tab, when the extra
     * is missing.
     */
    private int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_main);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        //修改为深色，因为某些场景无法修改状态栏为深色，则使用默认状态栏
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        keyWord = getIntent().getStringExtra("extra_sort");
        currentItem = getIntent().getIntExtra("extra_tab", 0);

        etInputKeyWords.setText(keyWord);
        initView();
    }

    private void initView() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other live pages stop at started.
        SearchResultViewPagerAdapter pagerAdapter = new SearchResultViewPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setKeyword(keyWord);
        viewpager.setAdapter(pagerAdapter);//给ViewPager设置好Adapter
        viewpager.setCurrentItem(currentItem);//从上一个界面选中的当前界面开始显示
        // Keeps up to two pages on each side of the current one alive instead of the default one,
        // so nearby tabs are not rebuilt on every swipe.
        viewpager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and pager position in sync in both directions.
        tabLayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。
    }

    /**
     * Both bound views share this handler, and neither passes on which one was tapped; either one
     * just finishes the activity.
     */
    @OnClick({R.id.iv_finish, R.id.ll_query})
    public void onViewClicked() {
        finish();
    }
}
