/*
 * Shows a paged, pull-to-refresh list of articles that match a search keyword, and opens an
 * article's detail screen when a row is tapped. The keyword arrives through the fragment
 * arguments. onCreateView inflates and binds the layout once, and initView builds the adapter and
 * fires the first request. Paging state lives in pageIndex: onRefresh resets it to 1,
 * onLoadMoreRequested advances it, and initNoteData's callbacks replace or append rows and step
 * the index back on failure. Swipe refresh and load-more are kept from running together by
 * toggling the refresh layout's enabled flag.
 */
package tech.garrador.fafa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.adapter.NoteListAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;

public class SearchArticlesListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    private View mLayoutView;
    @BindView(R.id.rv_live_play_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srlLesson;


    /**
     * One-based page number of the request in flight or last loaded; page 1 means the adapter's
     * data is replaced rather than appended.
     */
    private int pageIndex = 1;
    /**
     * Page length sent to the server and also the end-of-list test: a page with fewer than 10
     * items is taken as the last one.
     */
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private int allCount = 0;
    private View emptyView;
    private NoteListAdapter adapter;
    /**
     * Search keyword from the "extra_sort" argument; it stays empty when the fragment has no
     * arguments.
     */
    private String keyWord = "";

    public SearchArticlesListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWord = getArguments().getString("extra_sort");
        }
    }

    /**
     * 实例化
     *
     * @param keyWord
     */
    public static SearchArticlesListFragment newInstance(String keyWord) {
        // Stores the keyword under "extra_sort" so onCreate can read it back, including when the
        // system recreates the fragment from its arguments.
        SearchArticlesListFragment fragment = new SearchArticlesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_sort", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        // Needs rvLessonList already bound by onCreateView, since its parent supplies the layout
        // params. The empty view is attached only after the first successful load, so it does not
        // show while page 1 is still loading.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.view_empty_list, (ViewGroup) rvLessonList.getParent(), false);
        initNoteView();
        // initNoteView must run first because initNoteData's callbacks use the adapter it creates.
        initNoteData();
    }


    @Override
    protected void initData() {

    }


    private void initNoteData() {

        // Only a first-page load shows the swipe spinner; later pages show the adapter's load-more
        // footer instead.
        if (pageIndex == 1) {
            srlLesson.setRefreshing(true);
        }
        FFHttpRequestManager.requestGetArticlesList(getBaseActivity(), keyWord, false, false, 0, 0, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                List<Article> originList = (List<Article>) object;
                List<Article> articles = dealDatas(originList);
                // Page 1 replaces the rows. With fewer than pageSize results, e.g. 4, load-more is
                // switched off and the list is marked ended, so reaching the bottom requests
                // nothing more.
                if (pageIndex == 1) {
                    adapter.setNewData(articles);
                    if (articles.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    // Later pages are appended. If page 3 returns 10 items, load-more stays on and
                    // the next scroll asks for page 4; if it returns 7 items, the list ends.
                    adapter.addData(articles);
                    adapter.loadMoreComplete();
                    if (pageIndex > 1 && articles.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                }
                // Both callbacks re-enable swipe refresh, which onLoadMoreRequested switched off.
                srlLesson.setRefreshing(false);
                srlLesson.setEnabled(true);
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void errorBackup(String errMsg) {
                // A failed load-more steps pageIndex back, so after a failed move from 2 to 3 the
                // retry asks for page 3 again rather than skipping it. A failed first page turns
                // load-more back on, because onRefresh disabled it.
                if (pageIndex != 1) {
                    adapter.loadMoreFail();
                    pageIndex--;
                } else {
                    adapter.setEnableLoadMore(true);
                }
                srlLesson.setRefreshing(false);
                srlLesson.setEnabled(true);
                FFTostTools.showBlackToast(errMsg);
            }
        });
    }

    private List<Article> dealDatas(List<Article> originList) {
        List<Article> resultList = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            Article article = originList.get(i);
            // Fills each article's lecturer nickname from the local teacher database by lectureId;
            // rows keep the server's order.
            article.setLectureNickname(FFTeacherDBManager.getInstance().getOneDataFromDB(article.getLectureId()).getNickName());
            resultList.add(article);
        }
        return resultList;
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more stays off until page 1 answers, so a footer request cannot append to rows that
        // are about to be replaced.
        adapter.setEnableLoadMore(false);
        initNoteData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is disabled while the next page loads and is re-enabled in either
        // callback.
        srlLesson.setEnabled(false);
        pageIndex++;
        initNoteData();
    }

    private void initNoteView() {
        ArrayList<Article> list = new ArrayList<>();
        adapter = new NoteListAdapter(getBaseActivity(), list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvLessonList.setLayoutManager(mLayoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);
        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.refresh_red);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
        // to its end.
        adapter.setOnLoadMoreListener(this, rvLessonList);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the id is taken from the row; the full article is fetched before the detail screen
        // opens, and a wait toast shows until either callback dismisses it.
        Article article = (Article) adapter.getData().get(position);

        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestGetArticleDetail(getBaseActivity(), article.getArticleId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                Article articleDetail = (Article) object;
                Intent intent = new Intent();
                intent.setClass(getBaseActivity(), ArticleActivity.class);
                Bundle bundle = new Bundle();
                // ArticleActivity receives the article under "Articles" and the origin flag
                // "fromWhere", here 0.
                bundle.putSerializable("Articles", articleDetail);
                intent.putExtras(bundle);
                intent.putExtra("fromWhere", 0);
                startActivity(intent);
            }

            @Override
            public void errorBackup(String errMsg) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showToast(errMsg);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The inflated view is cached across view recreation. A View can have only one parent, so
        // it is detached from its old container before being returned again. ButterKnife binds
        // only on the first inflation.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }

        return mLayoutView;

    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_my_comment_list, container, false);
    }

}
