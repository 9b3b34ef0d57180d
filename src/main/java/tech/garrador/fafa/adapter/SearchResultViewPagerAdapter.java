/*
 * Supplies the five search result tabs, each a fragment built from the current keyword. Titles
 * come from a fixed array, and its length sets the page count.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.fragment.SearchArticlesListFragment;
import tech.garrador.fafa.fragment.SearchColumnFragment;
import tech.garrador.fafa.fragment.SearchLectureListFragment;
import tech.garrador.fafa.fragment.SearchLessonFragment;
import tech.garrador.fafa.fragment.SearchTweetsListFragment;

public class SearchResultViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles = new String[]{"老师", "快报", "博文", "专栏", "课程"};

    /**
     * getItem reads this field only when the pager asks for a new page, so a keyword set later
     * reaches only pages created after that.
     */
    private String keyword = "";

    public SearchResultViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SearchLectureListFragment.newInstance(keyword);
        } else if (position == 1) {
            return SearchTweetsListFragment.newInstance(keyword, 0, 0);
        } else if (position == 2) {
            return SearchArticlesListFragment.newInstance(keyword);
        } else if (position == 3) {
            return SearchColumnFragment.newInstance(keyword);
        } else if (position == 4) {
            return SearchLessonFragment.newInstance(keyword);
        } else {
            return SearchLectureListFragment.newInstance(keyword);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below the title count, or the array lookup throws.
        return mTitles[position];
    }
}
