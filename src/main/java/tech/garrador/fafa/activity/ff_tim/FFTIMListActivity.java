/*
 * Shows the conversation list page under a navigation bar laid out below a transparent status bar.
 * Unlike the contacts screen it extends old_activity.BaseActivity and binds no right-hand button.
 * onCreate sets the layout before creatNavView binds the fields and sizes nav_view_line, then
 * creatView puts a single TUIConversationFragment into a ViewPager2 through FFTIMFragmentAdapter.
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
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFTIMListActivity extends BaseActivity {

    /**
     * Filled by FFTIMListActivity_ViewBinding when ButterKnife.bind runs in creatNavView.
     */
    @BindView(R.id.nav_title)
    AppCompatTextView nav_titleView;

    @BindView(R.id.view_pager)
    ViewPager2 mainViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ff_activity_tim_list);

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
        // For example a 63 px status bar and a 132 px result for 44 give a 195 px line.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        nav_view_line.setLayoutParams(layoutParams);
    }

    private void creatView() {
        List<Fragment> fragmentArrayList = new ArrayList<>();
        TUIConversationFragment TIMConversationFragment = new TUIConversationFragment();
        fragmentArrayList.add(TIMConversationFragment);

        ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.view_pager);
        FFTIMFragmentAdapter adapter = new FFTIMFragmentAdapter(this);
        adapter.setFragmentList(fragmentArrayList);
        // The page is selected without animation, and disabled user input means it cannot be
        // swiped away.
        viewPager2.setOffscreenPageLimit(1);
        viewPager2.setAdapter(adapter);
        viewPager2.setCurrentItem(0, false);
        viewPager2.setUserInputEnabled(false);
    }


}
