/*
 * Serves a fixed list of fragments to a ViewPager2 for FFTIMBookActivity and FFTIMListActivity,
 * which both set the list before calling setAdapter, since the page count is read from it.
 */
package tech.garrador.fafa.activity.ff_tim;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

class FFTIMFragmentAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList;

    public FFTIMFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A null list or a position past its end gives a blank Fragment instead of an exception.
        if (fragmentList != null && fragmentList.size() > position) {
            return fragmentList.get(position);
        }
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
