/*
 * Shows the results for a keyword across the tabs of a ViewPager. onCreate reads the keyword from
 * "extra_sort" and the starting tab from "extra_tab", which defaults to 0, and shows the keyword.
 * initView then passes the keyword to the pager adapter and selects that tab. Tapping the back
 * icon or the query area closes the screen.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFTIMSearchResultActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    AppCompatImageView ivFinish;
    @BindView(R.id.iv_query)
    AppCompatImageView ivQuery;
    @BindView(R.id.et_input_key_words)
    AppCompatTextView etInputKeyWords;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.ll_query)
    RelativeLayout llQuery;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String keyWord = "";
    private int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fftim_activity_search_result);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // getStringExtra gives null when the extra is absent, which overwrites the "" default.
        // Both values must be read before initView uses them.
        keyWord = getIntent().getStringExtra("extra_sort");
        currentItem = getIntent().getIntExtra("extra_tab", 0);
        etInputKeyWords.setText(keyWord);

        initView();
    }

    private void initView() {
        // With this behaviour only the visible page's fragment is resumed, while neighbours kept
        // by setOffscreenPageLimit(2) go no further than started.
        FFTIMSearchResultViewPagerAdapter adapter = new FFTIMSearchResultViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setKeyword(keyWord);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(currentItem);
        viewpager.setOffscreenPageLimit(2);
        // setupWithViewPager comes last so that the tabs take their titles from the adapter and
        // start on the page already selected.
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_finish, R.id.ll_query})
    public void onViewClicked() {
        finish();
    }
}
