/*
 * Shows the user's points balance above two swipeable pages, an income fragment and an expense
 * fragment, each with a tab and a sliding indicator under the selected tab. The starting tab comes
 * from the intent: a fromWhere of "WaitPayActivity" selects expense, any other fromWhere selects
 * income, and with no fromWhere the int extra_tab is used. onCreate must run initFromwhere,
 * initView, initDate, setViewDate and setListener in that order, because each step uses fields set
 * by the one before. A tab click moves the pager, and the pager's page-selected callback updates
 * the tab selection and animates the indicator; both share currentIndex, position_one and offset.
 * onResume and onStop add time spent in the background to statics in BaseActivity.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Date;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.ViewPagerAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.fragment.AccountExpendFragment;
import tech.garrador.fafa.fragment.AccountIncomeFragment;
import tech.garrador.fafa.util.Utility;

public class CustomerAccountActivity extends FragmentActivity {

	/** 页卡内容 */

	private ViewPager viewPager;
	private TextView title, income, expend, fafaBlance;
	private TextView bottomLine;
	private ArrayList<TextView> tvList;
	private LinearLayout goBack;
	/** Fragment */
	private ArrayList<Fragment> fragments;
	/** 收入 */
	private AccountIncomeFragment incomeFragment;
	/** 支出 */
	private AccountExpendFragment expendFragment;
	/** 当前选中的页卡 */
	private int currentIndex = 0;
	/** 底部指示条当前的位置 */
	private int position_one = 0;
	/** 每个页卡的宽度,为后面编写移动动画做准备 */
	private int avg = 0;

	/**
	 * offset and position_one are the indicator's x positions used as the start and end of each
	 * move; after every move they are equal.
	 */
	private Animation animation;
	private int offset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_account);
		// Registers the activity with AppManager; this is paired with finishActivity in onDestroy.
		AppManager.getAppManager().addActivity(this);

		// 根据来源确定初始选中的页卡
		initFromwhere();
		initView();
		initDate();
		setViewDate();
		setListener();
	}

	/**
	 * 判断跳转页面
	 */
	private void initFromwhere() {
		Intent intent = getIntent();

		String fromWhere = intent.getStringExtra("fromWhere");
		if (fromWhere != null) {
			// 1:支出被選中
			if ("WaitPayActivity".equals(fromWhere)) {
				currentIndex = 1;
			} else {
				currentIndex = 0;
			}
		} else {
			// 未指定来源时使用传入的页卡
			currentIndex = intent.getIntExtra("extra_tab", 0);
		}
	}

	/**
	 * 初始化控件组件
	 */
	private void initView() {
		// 中间标题
		title = (TextView) findViewById(R.id.tv_title);
		// 收入
		income = (TextView) findViewById(R.id.tv_income);
		// 支出
		expend = (TextView) findViewById(R.id.tv_expend);
		// 发贝余额
		fafaBlance = (TextView) findViewById(R.id.tv_fafablance);
		// 初始化动画的底部图片
		bottomLine = (TextView) findViewById(R.id.bottom_Line);
		// viewpager
		viewPager = (ViewPager) findViewById(R.id.vPager_goodsManage);
		goBack = (LinearLayout) findViewById(R.id.tv_back);

		incomeFragment = new AccountIncomeFragment();
		expendFragment = new AccountExpendFragment();
		
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		tvList = new ArrayList<TextView>();
		tvList.add(income);
		tvList.add(expend);

		fragments = new ArrayList<Fragment>();
		fragments.add(incomeFragment);
		fragments.add(expendFragment);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Width of one tab, for example 1080 px / 2 tabs = 540.
		avg = screenWidth / tvList.size();

		bottomLine.setWidth(40);
		// Start x of the indicator: with 1080 px it is 270 + 540 * 0 - 40 = 230 for income, or 270
		// + 540 - 40 = 770 for expense.
		position_one = screenWidth / 4 + avg * currentIndex - 40;
		offset = position_one;

		// No duration is set, so the indicator jumps to position_one; fillAfter keeps it there
		// after the animation ends.
		animation = new TranslateAnimation(0, position_one, 0, 0);
		animation.setFillAfter(true);
		bottomLine.startAnimation(animation);

	}

	/**
	 * 设置值
	 */
	private void setViewDate() {

		// A limit of 3 with only two pages keeps both fragments alive while switching.
		viewPager.setOffscreenPageLimit(3);
		title.setText("发贝详情");

		// The points count is shown as text, followed by the suffix.
		String custPoint = String.valueOf(FFLoginManager.getInstance().getUser_mineHome().getCustPoint());
		// The balance text is the points count followed by the faCoin string resource.
		custPoint += this.getResources().getString(R.string.faCoin);

		fafaBlance.setText(custPoint);

		// Marks the starting tab before the adapter is set, so the highlight matches the page
		// chosen by setCurrentItem.
		tvList.get(currentIndex).setSelected(true);
		ViewPagerAdapter adapter = new ViewPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);

	}

	/**
	 * 设置监听
	 */
	private void setListener() {

		viewPager.setOnPageChangeListener(new CustomViewPagerListener());
		goBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		CustomTabClickListener clickListener = new CustomTabClickListener();
		for (TextView tv : tvList) {
			tv.setOnClickListener(clickListener);
		}

	}

	class CustomTabClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			int index = -1;

			int textId = v.getId();

			// Only income and expend are given this listener, so index is 0 or 1 here.
			switch (textId) {
				case R.id.tv_income :
					index = 0;
					break;

				case R.id.tv_expend :
					index = 1;
					break;

				default :
					break;
			}

			if (currentIndex != index) {
				tvList.get(index).setSelected(true);
				tvList.get(currentIndex).setSelected(false);
				// Changing the page also reaches onPageSelected, which animates the indicator
				// while currentIndex still holds the old tab.
				viewPager.setCurrentItem(index);
				currentIndex = index;
			}

		}

	}

	public class CustomViewPagerListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageSelected(int index) {
			if (currentIndex != index) {
				if (currentIndex < index) {
					// Moving right: for example 230 + 540 * (1 - 0) = 770, animating from the old
					// position_one to the new offset.
					offset = position_one + avg * (index - currentIndex);

					animation = new TranslateAnimation(position_one, offset, 0,
							0);
					position_one = offset;

				} else {
					// Moving left: for example 770 - 540 * (1 - 0) = 230, animating from the old
					// offset to the new position_one; both branches leave offset equal to
					// position_one.
					position_one = position_one - avg
							* (currentIndex - index);

					animation = new TranslateAnimation(offset, position_one, 0,
							0);
					offset = position_one;
				}

				tvList.get(index).setSelected(true);
				tvList.get(currentIndex).setSelected(false);

				// A TranslateAnimation does not move the view's layout, so fillAfter is what keeps
				// the indicator drawn at its new spot.
				animation.setFillAfter(true);
				animation.setDuration(300);
				bottomLine.startAnimation(animation);
				currentIndex = index;
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

			// Back finishes the activity; every key is then also passed to the default handling.
			case KeyEvent.KEYCODE_BACK :
				finish();
				break;

		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On return from the background, adds the minutes since the timestamp stored in onStop;
		// the * 1.0 makes the division floating point, so 90,000 ms away adds 1.5.
		if (!BaseActivity.isActive && BaseActivity.inBackground != 0) {
			BaseActivity.isActive = true;
			Date nowTime = new Date();
			BaseActivity.totalBackground += (nowTime.getTime() - BaseActivity.inBackground * 1.0) / (60 * 1000);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Records the time in ms only when Utility.isBackground reports the app as backgrounded,
		// so moving between the app's own screens is not counted.
		if (Utility.isBackground(this)) {
			BaseActivity.inBackground = new Date().getTime();
			BaseActivity.isActive = false;
		}
	}
	
	
    @Override
    protected void onDestroy(){
    	// 发送用户行为
		BaseActivity.sendUserBehaviors(this,Utility.getUUID(getApplicationContext()));
    	AppManager.getAppManager().finishActivity(this);
    	super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
       super.onPause();
    }	


}
