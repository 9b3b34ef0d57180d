/*
 * Pages through a list of image URLs in a ViewPager. instantiateItem inflates one photo page per
 * position, loads its image with a corner radius of 3 and adds the page to the container.
 * destroyItem removes that same view. The page view is itself the key object, so isViewFromObject
 * compares by identity.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.GlideUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

    private ArrayList<String> mimageurls;
    private Context ctx;

    public PhotoPagerAdapter(Context ctx, ArrayList<String> mimageurls) {
        this.mimageurls = mimageurls;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        // getCount reads the list's size directly, so the list passed to the constructor must not
        // be null.
        return mimageurls.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and then added explicitly, because instantiateItem
        // itself must add the page to the container.
        View item = LayoutInflater.from(ctx).inflate(R.layout.item_photo_pager, null);

        PhotoView imageView = item.findViewById(R.id.iv_pager_photo);
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(),mimageurls.get(position), imageView, 3);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the view that instantiateItem returned. Pages are not cached, so revisiting
        // a position inflates and loads it again.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
