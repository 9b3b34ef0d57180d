/*
 * Provides two pager pages, the live feed and the discussion, both created for the same lecture
 * id.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.fragment.LiveTextDiscussFragment;
import tech.garrador.fafa.fragment.LiveTextFragment;

public class LiveTextViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles = {"直播", "互动"};
    private int lectureId;

    public LiveTextViewPagerAdapter(FragmentManager fragmentManager, int behavior) { super(fragmentManager, behavior); }

    /**
     * Must be called before the pager asks for pages, because getItem reads lectureId when it
     * creates a page; pages built earlier were created with the old value.
     */
    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return LiveTextFragment.newInstance(lectureId);
            case 1:
                return LiveTextDiscussFragment.newInstance(lectureId);
        }
        // Positions other than 0 and 1 fall back to the live page.
        return LiveTextFragment.newInstance(lectureId);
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
