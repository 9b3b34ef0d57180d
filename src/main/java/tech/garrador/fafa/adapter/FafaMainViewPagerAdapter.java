/*
 * Supplies the main view pager with three pages, the recommended home, micro video and audio
 * pages, whose count and tab titles come from mTitles. getItem creates a new fragment on every
 * call.
 */
package tech.garrador.fafa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.activity.ff_home.FFMicroVideoPlayerFragment;
import tech.garrador.fafa.fragment.AudioListFragment;
import tech.garrador.fafa.fragment.FafaHomeFragment;

public class FafaMainViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles = {"推荐", "微视频", "音频"};

    /**
     * The behavior value is passed straight to FragmentStatePagerAdapter.
     */
    public FafaMainViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            //首页推荐
            return new FafaHomeFragment();
        }
        if (position == 1) {
            //微视频
            return new FFMicroVideoPlayerFragment();
        }
        if (position == 2) {
            //音频
            return new AudioListFragment();
        }
        // Positions outside 0 to 2 fall back to the home fragment; getCount keeps the pager from
        // asking for them.
        return new FafaHomeFragment();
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
