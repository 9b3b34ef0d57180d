/*
 * Shows a paged list of notes for one course in a pull-to-refresh RecyclerView, requested ten at a
 * time from the request API. initView builds the adapter and starts the first load.
 * Pull-to-refresh and every onResume reset to page 1 and reload, while the adapter's load-more
 * callback moves to the next page and appends it. pageIndex, mCurrentCounter, allCount and isErr
 * are shared across these callbacks: responses update the counters and the flag, and
 * onLoadMoreRequested reads them to end paging, retry a page or fetch the next one. Tapping a note
 * opens CampNoteActivity with that note.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.CampNoteActivity;
import tech.garrador.fafa.adapter.CampNoteListAdapter;
import tech.garrador.fafa.entity.CampNote;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * Acts as both the refresh listener and the adapter's load-more listener, so both gestures end in
 * initCampNotesData.
 */
public class CampNoteListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_camp_note)
    RecyclerView rvCampNote;

    @BindView(R.id.iv_empty)
    AppCompatImageView ivEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    /**
     * 1-based page number sent with the next request; onRefresh resets it to 1 and
     * onLoadMoreRequested moves it forward.
     */
    private int pageIndex = 1;
    /**
     * Items requested per page; a list holding fewer items than this makes onLoadMoreRequested end
     * paging.
     */
    private final int pageSize = 10;
    private CampNoteListAdapter adapter;
    /**
     * Number of notes the adapter holds after the last successful response; onLoadMoreRequested
     * compares it with allCount to decide whether another page exists.
     */
    private int mCurrentCounter = 0;
    /**
     * Inflated root kept across onCreateView calls, so a recreated fragment view reuses the same
     * hierarchy and bindings.
     */
    private View mLayoutView;
    /**
     * This is true after a successful load and false after a failure. While false, the next
     * load-more request sets it back to true and fetches the failed page again.
     */
    private Boolean isErr = true;
    /**
     * Total from the X-Total-Count response header, or the loaded count when the header is missing
     * or empty, in which case the next load-more ends paging.
     */
    private int allCount = 0;
    /**
     * Course whose notes are listed; read from the arguments in onCreate, and 0 when no arguments
     * were set.
     */
    private int courseId = 0;

    public CampNoteListFragment() {
    }

    /**
     * Puts courseId into the argument Bundle, which the platform keeps when it recreates the
     * fragment; a constructor parameter would be lost.
     */
    public static CampNoteListFragment newInstance(int courseId) {
        CampNoteListFragment fragment = new CampNoteListFragment();
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseId = getArguments().getInt("courseId");
        }
    }

    @Override
    protected void initView() {
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);
        initNoteView();
        initCampNotesData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a cached root still attached to an old container is
        // detached before it is returned again; binding runs only on the first inflation.
        if (mLayoutView != null) {
            ViewGroup viewGroup = (ViewGroup) mLayoutView.getParent();
            if (viewGroup != null) viewGroup.removeView(mLayoutView);
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }

        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_camp_note_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        srl.setRefreshing(false);
        initCampNotesData();
    }

    @Override
    public void onResume() {
        // Every return to the foreground replaces the list with a freshly loaded first page,
        // dropping any later pages already shown.
        super.onResume();
        onRefresh();
    }

    @Override
    public void onPause() {
        // Stops the spinner while the fragment is not in the foreground; srl is checked for null
        // in case the views were never bound.
        super.onPause();
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    private void initNoteView() {
        List<CampNote> campNoteList = new ArrayList<>();
        // The adapter starts empty; setNewData and addData fill it from responses.
        adapter = new CampNoteListAdapter(campNoteList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCampNote.setLayoutManager(linearLayoutManager);
        rvCampNote.setAdapter(adapter);
        rvCampNote.setHasFixedSize(true);

        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);

        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
        // near its end.
        adapter.setOnLoadMoreListener(this, rvCampNote);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position matches what is on screen
                // after refreshes and appends.
                CampNote camp = (CampNote) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), CampNoteActivity.class);
                intent.putExtra("CampNote", camp);
                startActivity(intent);
            }
        });
    }

    private void initCampNotesData() {
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            // Captured before the request, so the response replaces or appends according to the
            // page it asked for, even if pageIndex changes while the call is in flight.
            final int requestPage = pageIndex;
            NetWorkManager.getRequestApi().getCampNotes(getHeaders("fafa-app"), courseId, pageIndex, pageSize)
                    .compose(this.<Response<List<CampNote>>>bindToLifecycle())
                    .compose(SchedulerProvider.<Response<List<CampNote>>>getInstance().<Response<List<CampNote>>>applySchedulers())
                    .subscribe(new Observer<Response<List<CampNote>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only a first-page load shows the pull-to-refresh spinner; later
                            // pages rely on the adapter's load-more footer.
                            if (pageIndex == 1) {
                                srl.setRefreshing(true);
                            }
                        }

                        @Override
                        public void onNext(Response<List<CampNote>> response) {
                            if (response.isSuccessful()) {
                                List<CampNote> list = response.body();
                                // The empty view follows this response's list alone: it is shown
                                // for a null or empty body and hidden otherwise.
                                if (list != null && list.size() > 0) {
                                    llEmptyView.setVisibility(View.GONE);
                                } else {
                                    llEmptyView.setVisibility(View.VISIBLE);
                                }
                                // Page 1 replaces the list, so a refresh drops old items; any
                                // other page is appended.
                                if (requestPage == 1) {
                                    adapter.setNewData(response.body());
                                } else {
                                    adapter.addData(response.body());
                                }
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                                // Example: with a header of 25 and 10 per page, loads bring the
                                // count to 10, 20 and 25; the next load-more then sees 25 >= 25
                                // and ends paging.
                                if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                    allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                } else {
                                    allCount = mCurrentCounter;
                                }
                                isErr = true;
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                            } else {
                                // A response outside the 2xx range takes the same failure path as
                                // a network error, with the HTTP message as the cause.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The empty view appears only when nothing is listed, so a failed
                            // later page keeps the notes already shown.
                            if (adapter.getData().isEmpty()) {
                                llEmptyView.setVisibility(View.VISIBLE);
                            }
                            isErr = false;
                            srl.setRefreshing(false);
                            // For a later page the adapter shows its load-failed footer; for page
                            // 1 load-more is re-enabled, because onRefresh had turned it off.
                            if (pageIndex != 1) {
                                adapter.loadMoreFail();
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        }


                        @Override
                        public void onComplete() {
                            srl.setRefreshing(false);
                        }
                    });
        } else {
            // Offline: no request is made and a toast tells the user the network cannot be
            // reached.
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                // Undoes the increment made by onLoadMoreRequested, so the next attempt asks for
                // the same page again.
                pageIndex--;
            } else {
                adapter.setEnableLoadMore(true);
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while this method decides what to load and is switched back on at
        // its end.
        srl.setEnabled(false);
        if (adapter.getData().size() < pageSize) {
            // 总数 小于分页大小，即此时没有更多数据了
            adapter.loadMoreEnd(true);
        } else if (mCurrentCounter >= allCount) {
            // 总数小于或等于当前总数，没有更多数据了
            adapter.loadMoreEnd(true);
        } else {
            // After a failure, the next load-more request clears the flag and fetches the failed
            // page again.
            if (isErr) {
                pageIndex += 1;
                initCampNotesData();
            } else {
                isErr = true;
                initCampNotesData();
            }
        }
        srl.setEnabled(true);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setListener() {

    }
}
