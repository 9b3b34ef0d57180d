/*
 * Supplies a pager with four tab fragments and their titles, creating a new fragment for a
 * position when the pager asks for one.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.fragment.InternalFollowedListFragment;
import tech.garrador.fafa.fragment.LectureArticleNoteListFragment;
import tech.garrador.fafa.fragment.NewsTypeListFragment;
import tech.garrador.fafa.fragment.SearchTweetsListFragment;

public class InsiderListViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The length of this array fixes the page count.
     */
    private String[] mTitles = {"关注", "名师快讯", "博文", "情报站"};

    public InsiderListViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount limits positions to 0 through 3, matching the titles, so the final else is
        // taken only for a position outside that range.
        if (position == 0) {
            return InternalFollowedListFragment.newInstance("1");
        } else if (position == 1) {
            return SearchTweetsListFragment.newInstance("", 0, 0);
        } else if (position == 2) {
            return LectureArticleNoteListFragment.newInstance(0, 0);
        } else if (position == 3) {
            return NewsTypeListFragment.newInstance(522188, true);
        } else {
            return NewsTypeListFragment.newInstance(0, true);
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the title array throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
