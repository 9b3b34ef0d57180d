/*
 * Shows the user's comments as pages in a ViewPager linked to a TabLayout, under a title bar that
 * extends behind a translucent status bar. ButterKnife.bind must run before viewpager and
 * tabLayout are used, because it is what assigns those fields. The title bar is resized so its
 * height covers the status bar plus 44dp.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.MyCommentViewPagerAdapter;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class MyCommentActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // When the dark status-bar theme cannot be applied, a semi-transparent black status-bar
        // colour is set instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // butterknife bind activity
        ButterKnife.bind(this);

        //重新设置标题栏高度
        int heightStatus = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), (float) 44.0);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightStatus);
        View toolbar = findViewById(R.id.common_title);
        toolbar.setLayoutParams(linearParams);

        // 初始化组件
        setCommonTitle(R.string.my_comments);
        MyCommentViewPagerAdapter adapter = new MyCommentViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // the current page in step.
        tabLayout.setupWithViewPager(viewpager);
    }

}
