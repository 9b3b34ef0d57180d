/*
 * Lists a teacher's article notes in a RecyclerView, ten per page, with swipe-to-refresh for page
 * 1 and adapter-driven load-more for later pages. The lecture id comes from the arguments that
 * newInstance writes. onRefresh, onLoadMoreRequested and onResume set pageIndex and call
 * initNoteData. Its callback replaces or appends rows, ends load-more on a short page, and rolls
 * pageIndex back when a later page fails. The root view is created and bound once and then reused,
 * and tapping a row fetches the full article before opening it.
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

/**
 * 老师文章笔记列表
 */

public class LectureArticleNoteListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener
    ,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;

    private Boolean isErr = true;
    /**
     * The page sent by the next request; refresh, load-more and resume move it, and a failed later
     * page decrements it.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this is taken to be the last one.
     */
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private NoteListAdapter adapter;
    private int allCount = 0;
    private View emptyView;
    private int lectureId;
    private int type;
    private View mLayoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lectureId = getArguments().getInt("extra_id");
            type =  getArguments().getInt("extra_type");
        }
    }

    /**
     * Stores the id and type in the arguments so that onCreate can read them back, also after the
     * system recreates the fragment.
     */
    public static LectureArticleNoteListFragment newInstance(int lectureId, int type) {
        LectureArticleNoteListFragment fragment = new LectureArticleNoteListFragment();
        Bundle args = new Bundle();
        args.putInt("extra_id", lectureId);
        args.putInt("extra_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initView() {
        // Inflated against the list's parent only to get layout params, without attaching it; the
        // adapter shows it when there are no rows.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.layout_empty_view,
                (ViewGroup) rvLessonList.getParent(), false);
        initNoteView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {

    }

    private void initNoteData() {
        // The swipe spinner is shown only for the first page; later pages use the adapter's
        // footer.
        if(pageIndex == 1) srlLesson.setRefreshing(true);
        FFHttpRequestManager.requestGetArticlesList(getBaseActivity(),"",false,false,0,lectureId,pageIndex,pageSize,new
                FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {
                        List<Article> list = (List<Article>) object;
                        List<Article> articles = dealDatas(list);
                        if (pageIndex == 1) {//首次加载或下拉刷新
                            adapter.setNewData(articles);
                            // A first page of 7 articles turns load-more off and shows the end
                            // footer; a page of 10 leaves load-more as it was.
                            if(articles.size() < pageSize){
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // Later pages are appended and the footer is reset; 10 more rows keep
                            // load-more on, and fewer end it.
                            adapter.addData(articles);
                            adapter.loadMoreComplete();
                            if(pageIndex > 1 && articles.size() < pageSize){
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }else {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        srlLesson.setRefreshing(false);
                        // Re-enables swipe, which onLoadMoreRequested disabled so that a pull
                        // cannot reset pageIndex while a page is loading.
                        srlLesson.setEnabled(true);

                        // The empty view appears only when the adapter ends up with no rows.
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void errorBackup(String errMsg) {
                        // Only later pages mark the footer as failed; a failed page 1 turns
                        // load-more back on.
                        if (pageIndex != 1){
                            adapter.loadMoreFail();
                            // Steps back so the next load-more asks again for the page that
                            // failed.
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

    private List<Article> dealDatas(List<Article> list) {
        List<Article> articles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Article article = list.get(i);
            // Fills in each article's lecture nickname from the local teacher store, keyed by its
            // lecture id; the articles are changed in place and copied into a new list.
            String lectureName = FFTeacherDBManager.getInstance().getOneDataFromDB(article.getLectureId()).getNickName();
            article.setLectureNickname(lectureName);
            articles.add(article);
        }
        return articles;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is off while page 1 reloads, so a footer request cannot run alongside the
        // refresh.
        adapter.setEnableLoadMore(false);
        initNoteData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe stays off until the request callback turns it back on.
        srlLesson.setEnabled(false);
        pageIndex++;
        initNoteData();
    }

    private void initNoteView() {
        ArrayList<Article> list = new ArrayList<>();
        // Starts empty; rows arrive through the callback in initNoteData.
        adapter = new NoteListAdapter(getBaseActivity(), list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance(),LinearLayoutManager.VERTICAL,false);
        rvLessonList.setLayoutManager(linearLayoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);
        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.color_bg_pd_old);
        // Load-more is attached to the recycler view, so the adapter asks for the next page when
        // the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this,rvLessonList);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row holds only list data, so the full article is fetched first; the wait toast is
        // dismissed on both success and error.
        Article article = (Article) adapter.getData().get(position);
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestGetArticleDetail(getBaseActivity(), article.getArticleId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                Article fullArticle = (Article) object;
                Intent intent = new Intent();
                intent.setClass(getBaseActivity(), ArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Articles", fullArticle);
                intent.putExtras(bundle);
                intent.putExtra("fromWhere",0);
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
        // A cached root that is still attached to an old parent is detached first, because a view
        // can have only one parent.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            // Inflated and bound only once; later calls reuse the same views and bindings.
            mLayoutView = getCreateView(inflater,container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lesson_list,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the request on every resume, including the first, starting again from page 1.
        pageIndex = 1;
        initNoteData();
    }
}
