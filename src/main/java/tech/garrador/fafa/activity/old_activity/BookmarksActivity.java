/*
 * Shows the user's saved articles as a paged list with pull-to-refresh and load-more, and opens
 * one article when tapped. onCreate sizes the title bar, builds the adapter and listeners in
 * initNoteView, then loads the first page through initNoteData. onRefresh and onLoadMoreRequested
 * only change pageIndex and call initNoteData again. The request callback uses pageIndex to choose
 * between replacing the list (page 1) and appending (later pages). Each article's lecturer
 * nickname is filled from the local teacher database before display. A tap fetches the article's
 * full detail before opening ArticleActivity.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.NoteListAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class BookmarksActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;
    //加载的开始页
    private int pageIndex = 1;
    //每页加载的个数
    private final int pageSize = 10;
    //当前的关键词，即搜索关键字
    private String keyWord = "";
    /**
     * Created once in initNoteView. The request callbacks and onItemClick use it, so initNoteView
     * must run before the first initNoteData call.
     */
    private NoteListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致status bar上的字是看不出来的.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明
            // 这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        //重新计算状态栏高度并设置标题高度
        View view = findViewById(R.id.tb_my_post);
        // The title bar is the status bar height plus 44dp in pixels, so its content sits below
        // the translucent status bar. For example, with a 72px status bar and 44dp equal to 132px,
        // the bar is 204px tall.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight + DipUtils.dip2px(FafaApplication.getInstance(), 44));
        view.setLayoutParams(params);
        // The view must come first, because initNoteData's callback writes into the adapter and
        // swipe layout set up here.
        initNoteView();
        initNoteData();

    }

    private void initNoteData() {
        // Only a first-page load shows the pull spinner. Later pages rely on the adapter's
        // load-more footer instead.
        if (pageIndex == 1){
            srlLesson.setRefreshing(true);
        }
        // The callback reads pageIndex when the response arrives, not when the request was sent.
        // So a refresh or load-more that changes pageIndex while a request is in flight changes
        // how the result is applied.
        FFHttpRequestManager.requestGetArticlesList(this, keyWord, true, false, 0, 0, pageIndex, pageSize,new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
                // An unchecked cast: the success callback is expected to deliver a List of Article
                // for this request.
                List<Article> articleslist = (List<Article>) obj;
                List<Article> articles = dealDatas(articleslist);
                // Page 1 replaces everything shown. A short first page (for example 4 items
                // against pageSize 10) means there is nothing more to fetch, so load-more is
                // switched off and the footer is ended.
                if (pageIndex == 1){
                     adapter.setNewData(articles);
                     if (articles.size() < pageSize){
                         //数据不够不进行上拉加载
                         adapter.setEnableLoadMore(false);
                         //这里的做法是为了避免数据加载完却不调用loadMoreEnd(),不加可能到导致上拉的进度条一直加载。当数据只有一页时，调用此方法无论是setData()前调用还是后调用都没法使loadingView和footerView消失，而用此方法则可以
                         adapter.loadMoreEnd(true);
                     }
                }else{
                    // Later pages are appended. loadMoreComplete clears the footer's loading state
                    // before deciding whether another page may follow.
                    adapter.addData(articles);
                    adapter.loadMoreComplete();
                    //数据不够不进行上拉加载
                    if (pageIndex > 1 && articles.size() < pageSize){
                        adapter.setEnableLoadMore(false);
                        //这里的做法是为了避免数据加载完却不调用loadMoreEnd(),不加可能到导致上拉的进度条一直加载。当数据只有一页时，调用此方法无论是setData()前调用还是后调用都没法使loadingView和footerView消失，而用此方法则可以
                        adapter.loadMoreEnd(true);
                    }else{
                        // A full page (exactly 10 items) keeps load-more on, so reaching the
                        // bottom asks for the next pageIndex.
                        adapter.setEnableLoadMore(true);
                    }
                }

                // Re-enabling the swipe layout undoes the disable done in onLoadMoreRequested.
                // Pull-to-refresh and load-more therefore never run at the same time.
                srlLesson.setRefreshing(false);
                // 设置swpiperefreshlayout可以被下拉
                srlLesson.setEnabled(true);
            }

            @Override
            public void errorBackup(String errorMsg) {
                // onLoadMoreRequested raised pageIndex before sending, so a failed later page is
                // rolled back. The next load-more then asks for the same page again. A failed
                // first page only stops the spinner.
                if (pageIndex != 1){
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                srlLesson.setRefreshing(false);
                // 设置swpiperefreshlayout可以被下拉
                srlLesson.setEnabled(true);
                FFTostTools.showBlackToast(errorMsg);
            }
        });
    }

    /**
     * 处理数据
     */
    private List<Article> dealDatas(List<Article> articles) {
        // Fills lecturerNickname in place on each Article by looking up its lectureId in the local
        // teacher table. It returns a new list holding the same objects in the same order. An
        // empty input yields an empty list.
        List<Article> dataList = new ArrayList<>();
        for (int i = 0; i < articles.size(); i++) {
            Article mArticles = articles.get(i);
            mArticles.setLectureNickname(FFTeacherDBManager.getInstance().getOneDataFromDB(mArticles.getLectureId()).getNickName());
            dataList.add(mArticles);
        }
        return dataList;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at the first page.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        initNoteData();

    }


    @Override
    public void onLoadMoreRequested() {
        //设置swpiperefreshlayout不可以被下拉
        srlLesson.setEnabled(false);
        // The page number is advanced before the request, and errorBackup undoes this on failure.
        pageIndex++;
        initNoteData();
    }

    // 设置listView
    private void initNoteView() {
        // The adapter starts empty. The first initNoteData success fills it through setNewData.
        List<Article> data  = new ArrayList<>();
        adapter = new NoteListAdapter(this, data);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        //设置布局管理器
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(mLayoutManager);
        //设置Adapter
        rvLessonList.setAdapter(adapter);
        //设置固定大小
        rvLessonList.setHasFixedSize(true);
        //下拉刷新
        srlLesson.setOnRefreshListener(this);
        //下拉刷新颜色
        srlLesson.setColorSchemeResources(R.color.fafa_main_color);
        //上拉加载
        adapter.setOnLoadMoreListener(this, rvLessonList);
        //item click
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter passed to the callback, which shadows the field. Here it is the same
        // NoteListAdapter, so position indexes the list as shown.
        Article articles = ((Article) adapter.getData().get(position));
        ToastUtil.showWaitToast(this);
        // The list item alone is not passed on. The full article is fetched by its id, and the
        // wait toast is dismissed in both outcomes.
        FFHttpRequestManager.requestGetArticleDetail(this, articles.getArticleId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
                ToastUtil.dismissWaitToast(BookmarksActivity.this);
                Article article = (Article) obj;
                Intent intent = new Intent();
                intent.setClass(BookmarksActivity.this, ArticleActivity.class);
                Bundle bundle = new Bundle();
                // ArticleActivity receives the fetched article under the key "Articles" and a
                // fromWhere value of 0.
                bundle.putSerializable("Articles", article);
                intent.putExtras(bundle);
                intent.putExtra("fromWhere", 0);
                BookmarksActivity.this.startActivity(intent);
            }

            @Override
            public void errorBackup(String errorMsg) {
                ToastUtil.dismissWaitToast(BookmarksActivity.this);
                ToastUtil.showToast(errorMsg);
            }
        });

    }
}
