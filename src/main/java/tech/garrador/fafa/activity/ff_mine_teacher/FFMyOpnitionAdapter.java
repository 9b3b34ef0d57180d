/*
 * Supplies the two pages of the opinions screen, each a SearchTweetsListFragment for the logged-in
 * user. Page 0 passes type 1 and page 1 passes type 2. The title array sets both the page count
 * and the tab labels.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.fragment.SearchTweetsListFragment;

/**
 * @ Description: 我的观点适配器
 */
public class FFMyOpnitionAdapter extends FragmentStatePagerAdapter {
    /**
     * Its length sets getCount, so adding a title adds a page, and that page takes the else branch
     * in getItem.
     */
    private String[] mTitles = new String[]{"文字快报", "语音快报"};

    public FFMyOpnitionAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {

        // The user id is stored as a string and parsed with Integer.valueOf, which throws
        // NumberFormatException when it is not a whole number.
        String uid = FFLoginManager.getInstance().getUserID();
        if (position == 0) {

            return SearchTweetsListFragment.newInstance("", Integer.valueOf(uid), 1);
        }
        else {
            return SearchTweetsListFragment.newInstance("", Integer.valueOf(uid), 2);

        }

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
