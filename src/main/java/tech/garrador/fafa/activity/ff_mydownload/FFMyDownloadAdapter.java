/*
 * Supplies the two pages of the download screen: position 0 gets FFMyDownloadFragment and any
 * other position gets FFMyCoursewareFragment, both created with type 1, and each page's tab title
 * is taken from mTitles.
 */
package tech.garrador.fafa.activity.ff_mydownload;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

public class FFMyDownloadAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles = {"我的指标","我的课件"};

    public FFMyDownloadAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        String token = FFLoginManager.getInstance().getUserID();
        // getCount limits positions to 0 and 1, so the else branch only serves position 1.
        if (position == 0) {
            return FFMyDownloadFragment.newInstance(1);
        }else{
            return FFMyCoursewareFragment.newInstance(1);
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are used directly as array indexes, so only 0 and 1 are valid.
        return mTitles[position];
    }
}
