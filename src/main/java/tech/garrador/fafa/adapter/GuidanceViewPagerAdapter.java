/*
 * Pages through a fixed list of prebuilt views: each page is added to the container when shown and
 * removed when destroyed, and the view itself serves as the page key that isViewFromObject
 * compares by identity.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GuidanceViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public GuidanceViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list yields no pages instead of failing.
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
