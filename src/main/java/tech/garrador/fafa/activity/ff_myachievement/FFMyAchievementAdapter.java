/*
 * Pager adapter with two fixed pages. Position 0 yields a FFMyStarFragment and any other position
 * a FFMyJieYeFragment, both created with argument 1. getCount and getPageTitle both read mTitles,
 * so the page count and the tab labels stay tied to that array.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

/**
 * 我的成就
 * ViewPagerAdapter
 */
public class FFMyAchievementAdapter extends FragmentStatePagerAdapter {

    // FragmentStatePagerAdapter 可以帮助我们释放很多需要的内存，
    // 配置到我们的ViewPager中与 TabLayout结合使用
    private String[] mTitles = new String[]{"听课之星", "结业证"};

    //类别标签
    public FFMyAchievementAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    // 要显示的fragment
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // 获取用户ID（结果未使用）
        FFLoginManager.getInstance().getUserID();

        // getItem builds a new fragment on each call, including when a page whose state was
        // released is shown again.
        if (position == 0){
            return FFMyStarFragment.newInstance(1);
        }
        return FFMyJieYeFragment.newInstance(1);
    }
    // tab数量
    @Override
    public int getCount() {
        return mTitles.length;
    }

    // tab
    @Override
    public CharSequence getPageTitle(int position) {
        // position stays within 0 to mTitles.length - 1 as long as the pager respects getCount.
        return mTitles[position];
    }
}
