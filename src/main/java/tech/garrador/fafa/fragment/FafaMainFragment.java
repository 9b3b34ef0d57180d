/*
 * Inflates the home tab's layout once and keeps it, so later onCreateView calls hand back the same
 * view. initView then ties the sub-tab pager to the TabLayout. setCurrentIndex picks a sub-tab at
 * once when the pager has its adapter, and otherwise on the next initView.
 */
package tech.garrador.fafa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;


import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.SearchMainActivity;
import tech.garrador.fafa.adapter.FafaMainViewPagerAdapter;

/**
 * 首页 tab: the search box (SearchMainActivity) over the 推荐 / 微视频 / 音频 sub-tabs of FafaMainViewPagerAdapter.
 */
public class FafaMainFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewpager;

    /** Sub-tab asked for by setCurrentIndex, shown once the pager exists. */
    private int currentIndex = 0;

    public FafaMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view may still sit in an earlier container, and a View can have only one parent,
        // so it is detached before being returned.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = inflater.inflate(R.layout.fragment_fafa_main, container, false);
            tabLayout = mLayoutView.findViewById(R.id.tabLayout);
            viewpager = mLayoutView.findViewById(R.id.viewpager);
            mLayoutView.findViewById(R.id.tv_search).setOnClickListener(
                    v -> startActivity(new Intent(getActivity(), SearchMainActivity.class)));
        }
        return mLayoutView;
    }

    @Override
    protected void initView() {
        // The adapter is set only once, since the pager lives on with the kept layout.
        if (viewpager.getAdapter() == null) {
            // With this behavior only the shown sub-tab is resumed, and the others stay started.
            FafaMainViewPagerAdapter adapter = new FafaMainViewPagerAdapter(getChildFragmentManager(),
                    FafaMainViewPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            viewpager.setAdapter(adapter);
            // Keeps every page alive off screen: with three pages the limit is 2.
            viewpager.setOffscreenPageLimit(adapter.getCount() - 1);
            tabLayout.setupWithViewPager(viewpager);
        }
        // Applies an index stored by setCurrentIndex before the pager had its adapter, without a
        // scroll animation.
        viewpager.setCurrentItem(currentIndex, false);
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * 切换首页的子tab (0 推荐, 1 微视频, 2 音频).
     */
    public void setCurrentIndex(int index) {
        // Stored first, so a call made before the view exists takes effect when initView runs.
        currentIndex = index;
        if (viewpager != null && viewpager.getAdapter() != null) {
            viewpager.setCurrentItem(index, false);
        }
    }
}
