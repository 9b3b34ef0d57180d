/*
 * Feeds a ViewPager2 from a list of fragments supplied after construction. The page count is the
 * list's size, or zero before setFragmentList is called, and createFragment returns the stored
 * fragment at a position or a new empty Fragment for a position outside the list.
 */
package tech.garrador.fafa.activity.ff_live;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FFLiveRoomFragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragmentList;

    public FFLiveRoomFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setFragmentList(List<Fragment> list){
        // Keeps the caller's list reference, so later changes to that list show through; this
        // method does not notify the adapter.
        this.fragmentList = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(fragmentList != null && fragmentList.size() > position){
            return fragmentList.get(position);
        }
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        return fragmentList == null? 0:fragmentList.size();
    }
}
