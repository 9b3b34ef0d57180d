/*
 * Supplies three MyCommentListFragment pages with the titles in mTitles, mapping pages 0, 1 and 2
 * to the codes 101, 2 and 1. The page count comes from mTitles.length, so a new title also needs
 * its own branch in getItem; otherwise that page gets the fallback code 101.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.fragment.MyCommentListFragment;

public class MyCommentViewPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTitles = {"课程", "快报", "博文"};

    public MyCommentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0)
            return MyCommentListFragment.newInstance(101);
        else if(position == 1)
            return MyCommentListFragment.newInstance(2);
        else if(position == 2)
            return MyCommentListFragment.newInstance(1);
        return MyCommentListFragment.newInstance(101);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
