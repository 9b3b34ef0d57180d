/*
 * Supplies a pager with three TicketListFragment pages, one per voucher state titled in mTitles.
 * FragmentStatePagerAdapter creates the fragments as pages are shown.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.fragment.TicketListFragment;

/**
 * 类描述：代金券适配器
 */
public class MyTicketViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * 初始化标签包括：未使用 0、已使用 1、已过期 2
     */
    private String[] mTitles = {"未使用", "已使用", "已过期"};

    public MyTicketViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to list types 1, 2 and 3. Any other position falls back to type
        // 1.
        if (position == 0) {
            return TicketListFragment.newInstance(1);
        } else if (position == 1) {
            return TicketListFragment.newInstance(2);
        } else if (position == 2) {
            return TicketListFragment.newInstance(3);
        } else {
            return TicketListFragment.newInstance(1);
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 throw, because the title array has only three entries.
        return mTitles[position];
    }
}
