/*
 * Full-screen image pager. Its adapter creates one PhotoView per path only when a page is needed,
 * loads it through GlideUtils after Util.formatImageUrl, and removes it when the page is dropped.
 * A page listener and one direct call keep the "n/total" label in step with the shown page, and
 * tapping any photo finishes the activity.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.Util;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图: the images of the "images" extra (a list of image paths), one zoomable page each,
 * opened at "position"; a tap closes it.
 */
public class SpaceImageDetailActivity extends BaseActivity {

    /**
     * Stays empty when no extra is passed, so the pager has no pages and the label reads "1/0".
     */
    private List<String> images = new ArrayList<>();
    private TextView tvIndex;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_image_detail);
        Object extra = getIntent().getSerializableExtra("images");
        if (extra != null) {
            // The cast is unchecked, so a non-String element surfaces only when a page reads it.
            images = (List<String>) extra;
        }
        // Defaults to the first image when no position is given.
        int position = getIntent().getIntExtra("position", 0);

        tvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                PhotoView photoView = new PhotoView(container.getContext());
                GlideUtils.loadImageView(SpaceImageDetailActivity.this, Util.formatImageUrl(images.get(index)), photoView);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                // The page must be in the container before it is returned, or the pager has
                // nothing to show.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // object is the PhotoView that instantiateItem returned for this index.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        viewPager.setCurrentItem(position);
        // Called directly because the listener may not fire for the starting page, e.g. when
        // position 0 is already current.
        showIndex(position);
    }

    private void showIndex(int index) {
        // Turns the zero-based index into a one-based label: index 2 of 5 images shows "3/5".
        tvIndex.setText((index + 1) + "/" + images.size());
    }
}
