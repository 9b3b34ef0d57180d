/*
 * Shows five article lists as swipeable pages with a matching row of tab views: four
 * ArticleListFragment pages set up with different arguments and one ArticlesFollowFragment page.
 * The tab list and the fragment list are built in the same order, so tab i and page i refer to
 * each other, and currentIndex records which one is selected. Selection is kept in step from both
 * sides: swiping updates the tabs and tapping a tab moves the pager. The starting page comes from
 * the "index" extra, and the activity is handed to AppManager on create and on destroy.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.ViewPagerAdapter;
import tech.garrador.fafa.fragment.ArticleListFragment;
import tech.garrador.fafa.fragment.ArticlesFollowFragment;

public class ArticleListActivity extends FragmentActivity{

    ArticleListFragment articlesHotspanFragment;
    ArticleListFragment articlesHardonFragment;
    ArticleListFragment articlesEarlyAndLaterFragment;
    ArticleListFragment articlesWeeklyFragment;
    ArticlesFollowFragment articlesFollowFragment;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private TextView tvTitle;
    private LinearLayout goBack;
    private TextView tabView0;
    private TextView tabView1;
    private TextView tabView2;
    private TextView tabView3;
    private TextView tabView4;
    private ArrayList<TextView> tabs;
    /**
     * Index of the selected page and tab, from 0 to 4, shared by both listeners.
     */
    private int currentIndex = 0;

    ViewPager viewPager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        AppManager.getAppManager().addActivity(this);
        // The order matters. The tab views must be found before initIntent lists them,
        // currentIndex must be read before initViewPager opens that page, and setListener needs
        // the filled tab list.
        initView();
        initIntent();
        initViewPager();
        setListener();
    }

    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        goBack = (LinearLayout) findViewById(R.id.lin_title_back);
        tvTitle.setText(R.string.articles);
        tabView0 = (TextView) findViewById(R.id.tab_hot);
        tabView1 = (TextView) findViewById(R.id.tab_limit_up);
        tabView2 = (TextView) findViewById(R.id.tab_daily);
        tabView3 = (TextView) findViewById(R.id.tab_weekly);
        tabView4 = (TextView) findViewById(R.id.tab_follow);
    }

    public void initIntent() {
        // The extra must be 0 to 4, because any other value makes tabs.get throw. A missing extra
        // selects the first tab.
        currentIndex = this.getIntent().getIntExtra("index", 0);
        if(tabs == null) {
            tabs = new ArrayList<TextView>();
        }
        // Tabs are appended on every call, so the list holds exactly five entries only when this
        // method runs once.
        tabs.add(tabView0);
        tabs.add(tabView1);
        tabs.add(tabView2);
        tabs.add(tabView3);
        tabs.add(tabView4);
        tabs.get(currentIndex).setSelected(true);
    }

    protected void setListener() {

        goBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArticleListActivity.this.finish();
            }
        });

        MyOnClickListener clickListener = new MyOnClickListener();
        for(TextView tab : tabs) {
            tab.setOnClickListener(clickListener);
        }
    }

    public void initViewPager() {
        // Any exception while building the pages is printed and not rethrown.
        try {
            viewPager = (ViewPager)findViewById(R.id.view_pager);
            //热点
            articlesHotspanFragment = new ArticleListFragment();
            HashMap<String,String> map = new HashMap<String ,String>();
            // Only the first page gets a query map, which asks for popular sorting.
            map.put("sorts","popular");
            // The last argument to setArticleListInfo matches the page's position in the list,
            // from 0 to 3.
            articlesHotspanFragment.setArticleListInfo(1,"热点", 0);
            articlesHotspanFragment.setQueryInfo(map);
            fragments.add(articlesHotspanFragment);
            //涨停
            articlesHardonFragment = new ArticleListFragment();
            articlesHardonFragment.setArticleListInfo(4, "涨停", 1);
            fragments.add(articlesHardonFragment);
            //早晚评
            articlesEarlyAndLaterFragment = new ArticleListFragment();
            articlesEarlyAndLaterFragment.setArticleListInfo(2, "早晚评", 2);
            fragments.add(articlesEarlyAndLaterFragment);
            //周评
            articlesWeeklyFragment = new ArticleListFragment();
            articlesWeeklyFragment.setArticleListInfo(3, "周评", 3);
            fragments.add(articlesWeeklyFragment);

            articlesFollowFragment = new ArticlesFollowFragment();
            fragments.add(articlesFollowFragment);


            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // The listener is attached after this call, so opening the initial page doesn't toggle
            // tabs. initIntent has already selected the initial tab.
            viewPager.setCurrentItem(currentIndex);
            // A limit of 5 covers the four other pages, so all five fragments stay attached while
            // switching.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors swipes onto the tabs: the new tab is selected before the old one is cleared, and
     * nothing is toggled when the page hasn't changed.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageSelected(int index) {

            if(currentIndex != index) {
                tabs.get(index).setSelected(true);
                tabs.get(currentIndex).setSelected(false);
            }

            currentIndex = index;

        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }


    /**
     * Finds the tapped tab by identity and, if it isn't already current, selects it and moves the
     * pager there. setCurrentItem can also reach onPageSelected, but both set the same tab states
     * and index, so the result is the same in either order.
     */
    private class MyOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            for(int i = 0; i < tabs.size(); i++) {
                if(v == tabs.get(i)) {
                    if(currentIndex != i) {
                        tabs.get(i).setSelected(true);
                        tabs.get(currentIndex).setSelected(false);
                        viewPager.setCurrentItem(i);
                        currentIndex = i;
                    }
                }
            }
        }
    }


    /**
     * Every key returns false without reaching the superclass handler, and Back also finishes the
     * activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.finish();
            return false;
        }
        return false;
    }


    public void onDestroy(){
        super.onDestroy();
        // Passes this activity to AppManager.finishActivity after the superclass teardown,
        // matching the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The body is empty, so this persistable variant saves nothing and does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }



}
