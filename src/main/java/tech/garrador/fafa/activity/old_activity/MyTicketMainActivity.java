/*
 * Shows the user's coupons in tabs: it binds the views, styles the status bar, fills a ViewPager
 * from MyTicketViewPagerAdapter and links the TabLayout to it. No extra is read, so it always
 * opens on the adapter's first page.
 */
package tech.garrador.fafa.activity.old_activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.adapter.MyTicketViewPagerAdapter;
import tech.garrador.fafa.util.StatusBarUtils;

public class MyTicketMainActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket_main);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // If dark status-bar icons cannot be set, the white bar is replaced by a translucent black
        // (ARGB alpha 0x55).
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        initView();
    }

    private void initView() {
        tvTitle.setText("我的优惠券");

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed.
        MyTicketViewPagerAdapter pagerAdapter = new MyTicketViewPagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // The adapter must be set before setupWithViewPager, which builds one tab per adapter page
        // using its page titles.
        viewpager.setAdapter(pagerAdapter);

        // 绑定 ViewPager
        tabLayout.setupWithViewPager(viewpager);
    }

}
