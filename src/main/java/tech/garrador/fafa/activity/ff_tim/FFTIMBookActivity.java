/*
 * Shows the contacts page under a navigation bar laid out below a transparent status bar. onCreate
 * sets the layout, then creatNavView binds the @BindView fields with ButterKnife and resizes
 * nav_view_line, and creatView fills a ViewPager2 through FFTIMFragmentAdapter. setContentView has
 * to come first, since binding and findViewById both search that layout.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 * Contacts screen. TUIContactFragment is its single ViewPager2 page.
 */
public class FFTIMBookActivity extends FFBaseActivity {

    /**
     * Filled by FFTIMBookActivity_ViewBinding when ButterKnife.bind runs in creatNavView; they are
     * null before that.
     */
    @BindView(R.id.nav_title)
    AppCompatTextView nav_titleView;
    @BindView(R.id.ib_back_right)
    AppCompatTextView ibBackRight;

    @BindView(R.id.view_pager)
    ViewPager2 mainViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ff_activity_tim_book);

        creatNavView();
        creatView();
    }

    private void creatNavView() {
        ButterKnife.bind(this);
        // 沉浸式状态栏
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置透明状态栏
        StatusBarUtils.setTranslucentStatus(this);
        // The semi-transparent colour is used only when the dark status bar style cannot be set.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View nav_view_line =  findViewById(R.id.nav_view_line);
        // Nav line height is the status bar height plus what DipUtils.dip2px returns for 44.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        nav_view_line.setLayoutParams(layoutParams);

        // The right-hand nav button keeps its view but shows no text on this screen.
        ibBackRight.setText("");
    }

    private void creatView() {
        List<Fragment> fragmentArrayList = new ArrayList<>();
        TUIContactFragment tuiContactFragment = new TUIContactFragment();
        fragmentArrayList.add(tuiContactFragment);

        ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.view_pager);
        FFTIMFragmentAdapter adapter = new FFTIMFragmentAdapter(this);
        adapter.setFragmentList(fragmentArrayList);
        // With one page, the limit of 1 just keeps that fragment alive; disabling user input stops
        // swiping, so page 0 is the only one shown.
        viewPager2.setOffscreenPageLimit(1);
        viewPager2.setAdapter(adapter);
        viewPager2.setCurrentItem(0, false);
        viewPager2.setUserInputEnabled(false);
    }


}
