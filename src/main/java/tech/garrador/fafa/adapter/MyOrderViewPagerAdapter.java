/*
 * Supplies four MyOrderListFragment pages titled from mTitles, passing the page index to
 * newInstance as a string from "0" to "3". behavior is handed to FragmentStatePagerAdapter
 * unchanged and sets how the pages' fragments are resumed. Any index past 3 falls back to "0", and
 * the page count follows mTitles.length.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.fragment.MyOrderListFragment;

public class MyOrderViewPagerAdapter extends FragmentStatePagerAdapter {
    private String mTitles[] = {"全部", "待支付", "已支付", "待用户确认"};

    public MyOrderViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0)
            return MyOrderListFragment.newInstance("0");
        else if(position == 1)
            return MyOrderListFragment.newInstance("1");
        else if(position == 2)
            return MyOrderListFragment.newInstance("2");
        else if(position == 3)
            return MyOrderListFragment.newInstance("3");
        return MyOrderListFragment.newInstance("0");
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
