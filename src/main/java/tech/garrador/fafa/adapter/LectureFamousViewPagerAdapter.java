/*
 * Supplies the tabs of a lecturer page to a ViewPager: six titles in fixed order, each mapped by
 * index in getItem to a fragment built for the current lectureId. The tab count follows mTitles,
 * so removeTitle hides the last tab and tells the pager to refresh. setLectureId has to be called
 * before pages are created, because getItem reads the field at the moment each fragment is made
 * and fragments made earlier keep the old id.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import tech.garrador.fafa.fragment.LectureArticleNoteListFragment;
import tech.garrador.fafa.fragment.LectureAudioFragment;
import tech.garrador.fafa.fragment.LectureHistoryTextLiveFragment;
import tech.garrador.fafa.fragment.LectureLessonFragment;
import tech.garrador.fafa.fragment.LectureSubscribeFragment;
import tech.garrador.fafa.fragment.MicroVideoListFragment;
import tech.garrador.fafa.fragment.SearchTweetsListFragment;

public class LectureFamousViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The order here must match the case indices in getItem: the title at index i belongs to the
     * fragment returned for case i.
     */
    private String[] mData = {"快报", "博文", "微视频", "课程", "音频", "直播记录"};
    private ArrayList<String> mTitles = new ArrayList<>(Arrays.asList(mData));
    /**
     * Stays 0 until setLectureId is called.
     */
    private int lectureId;

    public LectureFamousViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setLectureId(int id){
        this.lectureId = id;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                //快报
                return SearchTweetsListFragment.newInstance("",lectureId,0);
            case 1:
                //博文
                return LectureArticleNoteListFragment.newInstance(lectureId,0);
            case 2:
                //微视频
                return MicroVideoListFragment.newInstance(lectureId);
            case 3:
                //课程
                return LectureLessonFragment.newInstance(lectureId);
            case 4:
                //音频
                return LectureAudioFragment.newInstance(lectureId);
            case 5:
                //直播记录
                return LectureHistoryTextLiveFragment.newInstance(lectureId);
            default:
                return LectureSubscribeFragment.newInstance(lectureId);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the mutable title list, not the fixed array, so it drops after each
        // removeTitle.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public void removeTitle(){
        // Does nothing once every title is gone, so repeated calls stop at zero tabs instead of
        // failing.
        if (mTitles.size() <= 0) return;

        mTitles.remove(mTitles.size() - 1);
        notifyDataSetChanged();
    }
}
