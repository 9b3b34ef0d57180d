/*
 * Supplies the camp screen's two tabs to a ViewPager. Position 0 builds a course-list fragment
 * from the camp id, image and course, and position 1 builds a note-list fragment from the camp id
 * alone. The titles array fixes both the tab count and the tab labels.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.entity.CampCourse;
import tech.garrador.fafa.fragment.CampCourseListFragment;
import tech.garrador.fafa.fragment.CampNoteListFragment;

public class CampViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles = new String[]{"课程学习", "课程笔记"};

    private int campId = 0;

    private String image = "";

    private CampCourse campCourse = new CampCourse();

    /**
     * The setters only affect fragments created afterwards, since each value is passed into
     * newInstance when getItem runs; call them before the pager first asks for pages.
     */
    public void setCampId(int campId) {
        this.campId = campId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCampCourse(CampCourse campCourse) {
        this.campCourse = campCourse;
    }

    public CampViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CampCourseListFragment.newInstance(campId, image, campCourse);
        } else if (position == 1) {
            return CampNoteListFragment.newInstance(campId);
        } else {
            return CampCourseListFragment.newInstance(campId, image, campCourse);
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
