/*
 * Hosts a two-page achievements screen, a TabLayout over a ViewPager fed by
 * FFMyAchievementAdapter. onCreate sets the layout first. creatNav then binds the ButterKnife
 * fields and sizes the status and nav spacer. Finally creatView wires tab styling and the adapter.
 * creatNav must precede creatView, since tabLayout and viewpager stay null until bound. Tab labels
 * come from the adapter's page titles, and the selected tab's label is redrawn in bold.
 */
package tech.garrador.fafa.activity.ff_myachievement;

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

/**
 * 我的成就
 * Activity页面
 */
public class FFMyAchievementActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    // Activity布局渲染
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_chengjiu);

        creatNav();
        creatView();
    }

    // 创建导航栏
    private void creatNav(){

        // 渲染绑定
        ButterKnife.bind(this);

        // 设置状态栏沉浸
        StatusBarUtils.setRootViewFitsSystemWindows(FFMyAchievementActivity.this,false);
        StatusBarUtils.setTranslucentStatus(FFMyAchievementActivity.this);
        // If the dark status bar theme cannot be applied, a black status bar color with alpha 0x55
        // is used instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(FFMyAchievementActivity.this, true)) {
            StatusBarUtils.setStatusBarColor(FFMyAchievementActivity.this,0x55000000);
        }

        View viewNavBCHeight = findViewById(R.id.view_navBC);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int navHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        int totalNavHeight = statusHeight+navHeight;
        // Spacer height is the status bar height plus 44dp converted to pixels.
        viewNavBCHeight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalNavHeight));

    }

    // 创建视图
    private void creatView(){

        // 布局元素渲染
        // 监听TabLayout切换事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The text is rebuilt from a trimmed plain string, so any earlier span is dropped
                // before the new style is set.
                String tabText = tab.getText().toString().trim();
                // 选中时加粗显示
                SpannableString text = new SpannableString(tabText);
                // The span covers the whole label. For example, a four-character title gets BOLD
                // over 0 to 4.
                text.setSpan(new StyleSpan(Typeface.BOLD),0,tabText.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(text);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 未选中时不加粗
                String tabText = tab.getText().toString().trim();
                SpannableString text = new SpannableString(tabText);
                // NORMAL here, together with the plain-string rebuild, removes the bold look that
                // onTabSelected applied.
                text.setSpan(new StyleSpan(Typeface.NORMAL),0,tabText.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(text);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //设置adapter
        FFMyAchievementAdapter orderFragmentPagerAdapter = new FFMyAchievementAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The adapter must be set before setupWithViewPager, which builds the tabs from its
        // getPageTitle values.
        viewpager.setAdapter(orderFragmentPagerAdapter);

        //TabLayout 关联 ViewPager
        tabLayout.setupWithViewPager(viewpager);
    }
}
