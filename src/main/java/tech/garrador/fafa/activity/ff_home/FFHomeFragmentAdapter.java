/*
 * Supplies pages to a ViewPager2 from a fragment list set by the caller, and returns a blank
 * Fragment for any position the list does not cover.
 */
package tech.garrador.fafa.activity.ff_home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FFHomeFragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragmentList;

    public FFHomeFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A null list or a position past its end gives a new empty Fragment rather than throwing.
        if (fragmentList != null && fragmentList.size() > position)
            return fragmentList.get(position);
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        // A null list means zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
