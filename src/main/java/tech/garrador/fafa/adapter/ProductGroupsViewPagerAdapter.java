/*
 * Builds each page's fragment from the column object and column id held in the adapter. A fragment
 * receives these values only when getItem creates it, so values set later reach only fragments
 * created after that. The same array drives both the page count and the tab titles.
 */
package tech.garrador.fafa.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.fragment.LessonIntroFragment;
import tech.garrador.fafa.fragment.ProductGroupsDiscussFragment;
import tech.garrador.fafa.fragment.ProductGroupsTracesListFragment;
import tech.garrador.fafa.fragment.ProductsListFragment;

/**
 * Pager for a column's pages: intro, lesson list, teaching traces and discussion. The page count
 * comes from mTitles.
 */
public class ProductGroupsViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount and getPageTitle both read this array.
     */
    private String[] mTitles = new String[]{"课程简介", "课程列表", "教学跟踪", "讨论"};
    private Column column;
    /**
     * Defaults to 0, so the traces and discussion pages get id 0 until setColumnId is called.
     */
    private Integer columnId = 0;   // 课程id
    private boolean isNewest;

    /**
     * behavior is passed through to FragmentStatePagerAdapter, where it decides which lifecycle
     * state off-screen fragments are kept in.
     */
    public ProductGroupsViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setNewest(boolean newest) {
        isNewest = newest;
    }

    public void setColumn(Column column) {
        this.column = column;
    }

    public void setColumnId(Integer columnId) {
        this.columnId = columnId;
    }

    /**
     * Pages 0 and 1 get the whole Column, while pages 2 and 3 get only its id. Any other position
     * gets the lesson list page again.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return LessonIntroFragment.newInstance(column);
            case 1:
                return ProductsListFragment.newInstance(column);
            case 2:
                return ProductGroupsTracesListFragment.newInstance(columnId);
            case 3:
                return ProductGroupsDiscussFragment.newInstance(columnId);
            default:
                return ProductsListFragment.newInstance(column);
        }
    }

    /**
     * mTitles has four entries and getItem covers positions 0 to 3, so the two must change
     * together.
     */
    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
