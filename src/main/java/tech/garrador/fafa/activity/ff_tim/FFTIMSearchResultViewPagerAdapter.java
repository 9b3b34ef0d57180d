/*
 * Builds the four pages of a search-result pager (news flashes, blog posts, columns and courses,
 * in title order). It creates a new fragment for the current keyword each time the pager asks for
 * a position.
 */
package tech.garrador.fafa.activity.ff_tim;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FFTIMSearchResultViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Tab titles. Their count sets getCount, so positions 0 to 3 map to the branches in getItem.
     */
    private String mTitles[] = new String[]{"快讯", "博文", "专栏", "课程"};
    private String keyword = "";

    public FFTIMSearchResultViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return FFTIMSearchResultTweetFragment.newInstance(keyword, 0, 0);
        } else if (i == 1){
            return FFTIMSearchResultArticleFragment.newInstance(keyword);
        }else if (i == 2){
            return FFTIMSearchResultColumnFragment.newInstance(keyword);
        }else if (i == 3){
            return FFTIMSearchResultCourseFragment.newInstance(keyword);
        }

        // Any position outside 0 to 3 falls back to the first page's fragment.
        return FFTIMSearchResultTweetFragment.newInstance(keyword, 0, 0);
    }

    /**
     * Only fragments created after this call see the new keyword; ones already built keep the
     * value that was passed to their newInstance.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return mTitles[i];
    }
}
