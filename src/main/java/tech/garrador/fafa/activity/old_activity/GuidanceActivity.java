/*
 * Shows a three-page onboarding pager with a dot indicator, then opens FFHomeIndexActivity when
 * the last page is tapped. It sets SplashActivity.isFirst on creation and forwards any fromWhere
 * extra it was started with to the home screen.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.adapter.GuidanceViewPagerAdapter;
import tech.garrador.fafa.util.StatusBarUtils;

public class GuidanceActivity extends Activity {

	private ViewPager viewPager;
	public ArrayList<View> views;
	private GuidanceViewPagerAdapter adapter;
	private View view0,view1,view2;
	private String fromWhere;
	private ImageView pointImage0,pointImage1,pointImage2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance);
		//沉浸式状态栏
		StatusBarUtils.setRootViewFitsSystemWindows(this, false);
		StatusBarUtils.setTranslucentStatus(this);

		// Set as soon as this screen is created, before any page is shown.
		SplashActivity.isFirst = true;
		this.fromWhere = getIntent().getStringExtra("fromWhere");

		initView();
		initData();
	}
	
	private void initView(){
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Pages are inflated without a parent. The adapter receives them in the order 0, 1, 2,
		// which matches the order of the dots.
		view0 = inflater.inflate(R.layout.guidance_basepage0_one,null);
		view1 = inflater.inflate(R.layout.guidance_basepage0_two, null);
		view2 = inflater.inflate(R.layout.guidance_base_three, null);
		views = new ArrayList<View>();
		views.add(view0);
		views.add(view1);
		views.add(view2);
		adapter = new GuidanceViewPagerAdapter(views);
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setAdapter(adapter);
		pointImage0 = (ImageView) findViewById(R.id.point_image0);
		pointImage1 = (ImageView) findViewById(R.id.point_image1);
		pointImage2 = (ImageView) findViewById(R.id.point_image2);
		
	}

	
	private void initData(){
		// Only the third page reacts to taps; the first two are passed by swiping.
		view2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startButton();
			}
		});
		
	}
	
	private void startButton(){
		Intent intent = new Intent();
		intent.setClass(GuidanceActivity.this, FFHomeIndexActivity.class);
		// The extra is forwarded only when non-empty, so a null or empty value leaves the home
		// intent without it.
		if(!TextUtils.isEmpty(fromWhere)){
			intent.putExtra("fromWhere", fromWhere);
		}
		startActivity(intent);
		// Finished right away so that pressing back on the home screen does not return to the
		// guide.
		GuidanceActivity.this.finish();
	}
	

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		public void onPageSelected(int position) {
			// Each case resets only the dots next to the new page, because a swipe in a three-page
			// pager arrives from an adjacent page: page 0 can only be reached from page 1, and
			// page 2 only from page 1.
			switch (position) {
			case 0:
				pointImage0.setImageDrawable(GuidanceActivity.this.getResources().getDrawable(R.drawable.guidance_point_selected));
				pointImage1.setImageDrawable(GuidanceActivity.this.getResources().getDrawable(R.drawable.guidance_point_normal));
				break;
			case 1:
				pointImage0.setImageDrawable(GuidanceActivity.this.getResources().getDrawable(R.drawable.guidance_point_normal));
				pointImage1.setImageDrawable(GuidanceActivity.this.getResources().getDrawable(R.drawable.guidance_point_selected));
				pointImage2.setImageDrawable(GuidanceActivity.this.getResources().getDrawable(R.drawable.guidance_point_normal));
				break;
			case 2:
				pointImage1.setImageDrawable(GuidanceActivity.this.getResources().getDrawable(R.drawable.guidance_point_normal));
				pointImage2.setImageDrawable(GuidanceActivity.this.getResources().getDrawable(R.drawable.guidance_point_selected));
				break;
			default:
				break;
			}
		}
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
