/*
 * Shows three comment pages (articles, tweets, stores) in a ViewPager, with a row of three text
 * tabs. currentIndex is shared by the tab click listener and the page-change listener; both move
 * the selected state from the old tab to the new one, so one tab at a time is marked selected.
 * onCreate calls initView first, because initFragment and setListener use the views and tvList
 * that it fills. The lifecycle hooks register with AppManager and update the background-time
 * fields shared on BaseActivity.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Date;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.ViewPagerAdapter;
import tech.garrador.fafa.fragment.MyCommentsArticlesFregment;
import tech.garrador.fafa.fragment.MyCommentsStoresFregment;
import tech.garrador.fafa.fragment.MyCommentsTweetsFregment;
import tech.garrador.fafa.util.Utility;

public class MyCommentsAndLikesActivity extends FragmentActivity {

	ViewPager viewPager;
	

	TextView title;
	TextView articles;
	TextView tweets;
	TextView store;
	
	LinearLayout titleBack;

	/**
	 * Page order must match tvList order: 0 articles, 1 tweets, 2 store.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Index of the selected tab and page. It starts at 0 to match articles being preselected.
	 */
	private int currentIndex = 0;
	
	private ArrayList<TextView> tvList;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        AppManager.getAppManager().addActivity(this);
        initView();
        initFragment();
        setListener();
    }
    
    /**
     * 初始化组件
     */
    public void initView(){
    	title = (TextView)findViewById(R.id.title);
    	titleBack = (LinearLayout)findViewById(R.id.title_back);
        viewPager = (ViewPager)this.findViewById(R.id.viewpager);
        articles = (TextView) this.findViewById(R.id.articles);
        tweets = (TextView) this.findViewById(R.id.tweets);
        store = (TextView) this.findViewById(R.id.store);
        
        articles.setSelected(true); // 默认选中第一个标签
        // The position of each tab in this list is the page index that the listeners use.
        tvList = new ArrayList<TextView>();
        tvList.add(articles);
        tvList.add(tweets);
        tvList.add(store);
    }
    
    /**
     * 初始化Fragment
     */
    public void initFragment() {
        try {
        	title.setText(R.string.my_comments);
            
        	MyCommentsTweetsFregment tweetsFregment = new MyCommentsTweetsFregment();
        	MyCommentsStoresFregment storesFregment = new MyCommentsStoresFregment();
        	MyCommentsArticlesFregment articlesFregment = new MyCommentsArticlesFregment();
        	
    		// Pages are numbered by the order they are added here, not the order they were created
    		// above.
    		fragments.add(articlesFregment);
    		fragments.add(tweetsFregment);
    		fragments.add(storesFregment);	            
		} catch (Exception e) {
			e.printStackTrace();
		}
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every page's fragment alive once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }
    
    /**
     * 设置监听器
     */
    public void setListener(){
    	titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    	CommentsButtonClickListener listener = new CommentsButtonClickListener();
		for (TextView tv : tvList) {
			tv.setOnClickListener(listener);
		}
    }
    
    class CommentsButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int position = -1;
			switch (v.getId()) {
			case R.id.articles:
				position = 0;
				break;
			case R.id.tweets:
				position = 1;
				break;
			case R.id.store:
				position = 2;
				break;
			default:
				break;
			}
			// Clicking the tab that is already selected does nothing.
			if (currentIndex != position) {
				// 设置被选择
				tvList.get(position).setSelected(true);
				tvList.get(currentIndex).setSelected(false);
				// 切换页面
				viewPager.setCurrentItem(position);
				currentIndex = position;
			}
		}
	}
    
    /*
	 * 监听切换viewpager事件 根据切换Fragment来进行设置标题栏的切换
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Swiping takes this path, keeping the tabs in step with the page the user scrolled
			// to.
			if (currentIndex != position) {
				tvList.get(position).setSelected(true);
				tvList.get(currentIndex).setSelected(false);
			}
			currentIndex = position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This only applies when the app is returning from background. The elapsed minutes are
		// added as a fraction; for example, 210000 ms away adds 3.5.
		if (!tech.garrador.fafa.base.BaseActivity.isActive && tech.garrador.fafa.base.BaseActivity.inBackground != 0) {
			tech.garrador.fafa.base.BaseActivity.isActive = true;
			Date disDate = new Date();
			tech.garrador.fafa.base.BaseActivity.totalBackground += (disDate.getTime() - tech.garrador.fafa.base.BaseActivity.inBackground) / 60000.;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The time and inactive flag are recorded only when Utility.isBackground reports the app
		// has gone to background, not on every stop.
		if (Utility.isBackground(this)) {
			tech.garrador.fafa.base.BaseActivity.inBackground = new Date().getTime();
			tech.garrador.fafa.base.BaseActivity.isActive = false;
		}
	}
	
	@Override
	protected void onDestroy() {
  	    // User behaviours are sent before the activity is removed from AppManager and destroyed.
  	    tech.garrador.fafa.base.BaseActivity.sendUserBehaviors(this, Utility.getUUID(getApplicationContext()));
		AppManager.getAppManager().finishActivity(this);
		super.onDestroy();
	};
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
