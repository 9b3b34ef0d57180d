/*
 * Shows a swipeable gallery of the image strings passed in the Intent's "infos" list. It opens at
 * the "index" extra and keeps a "current/total" label in step as pages change.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.PhotoPagerAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 *
 * 查看图片
 */
public class PhotosActivity extends BaseActivity {

	private TextView page_number;
	private ViewPager image_pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_activity_photos);
		StatusBarUtils.setRootViewFitsSystemWindows(this, false);
		StatusBarUtils.setTranslucentStatus(this);
		page_number = (TextView) findViewById(R.id.page_number);
		image_pager = (ViewPager) findViewById(R.id.image_pager);
		ArrayList<String> infos = getIntent().getStringArrayListExtra("infos");
		// The label is set only when the list has entries; with a null or empty list it keeps its
		// layout text.
		if (infos != null && infos.size() > 0) {
			// Pages are zero-based, so index 2 of a 5-item list shows "3/5".
			page_number.setText((getIntent().getIntExtra("index", 0) + 1) + "/"
					+ infos.size());
		}
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, infos);
		image_pager.setAdapter(adapter);
		image_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				page_number.setText((position + 1) + "/"
						+ image_pager.getAdapter().getCount());

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// This runs after the listener is attached, so a non-zero index fires onPageSelected.
		// Index 0 is no change and fires nothing, which is why the label is also set above.
		image_pager.setCurrentItem(getIntent().getIntExtra("index", 0));

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
