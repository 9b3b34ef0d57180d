/*
 * Backs a news pager with six titled tabs from mTitles. FragmentStatePagerAdapter creates each
 * page on demand as a NewsTypeListFragment.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.fragment.NewsTypeListFragment;

/**
 * 资讯适配器
 */
public class NewsListViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles = {"综合", "大A", "期货", "商品外汇", "美港", "关注"};

    public NewsListViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return NewsTypeListFragment.newInstance(0, true);
    }

    @Override
    public int getCount() {
        // The tab count follows mTitles, so adding a title adds a page.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
