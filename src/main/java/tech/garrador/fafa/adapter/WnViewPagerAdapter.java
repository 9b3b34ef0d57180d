/*
 * Pages through a fixed list of prepared views. The page object for each position is the view
 * itself, added to the pager when the page is instantiated and removed when it is destroyed.
 * Because the object is the view, isViewFromObject needs only an identity check. Both the View and
 * the ViewGroup forms of instantiateItem and destroyItem are overridden, and the View forms cast
 * the container to ViewPager.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class WnViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public WnViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list means there are no pages.
        if (views != null)
            return views.size();
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * This form inserts the view at index 0, while the ViewGroup form appends it to the end.
     */
    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }
}
