/*
 * Supplies a single-page pager: the page count comes from the one-entry title array, and that
 * entry is returned as the tab title.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.fragment.LiveVipFragment;

public class LiveListViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles = { "直播间" };

    public LiveListViewPagerAdapter(FragmentManager fragmentManager, int behavior) { super(fragmentManager, behavior); }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment on every call and ignores position, which works because there is
        // only one page.
        return new LiveVipFragment();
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
