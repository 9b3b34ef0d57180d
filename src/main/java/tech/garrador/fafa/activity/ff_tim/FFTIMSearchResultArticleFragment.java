/*
 * Shows a paged list of articles matching a search keyword, with pull-to-refresh and
 * scroll-to-load-more, and on a confirmed tap posts the chosen article as a custom chat message
 * and closes the host activity. The keyword comes from the arguments written by newInstance and
 * read back in onCreate. initView needs the views bound in onCreateView, and it builds the adapter
 * before the first request because every request callback writes into that adapter. The single
 * pageIndex field is shared by refresh, load-more and both request callbacks: refresh resets it,
 * load-more raises it, and a failed request moves it back.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.NoteListAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;

public class FFTIMSearchResultArticleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;

    private NoteListAdapter adapter;
    /**
     * Page number of the latest request, counted from 1, so the next attempt after a failure still
     * asks for the right page.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer than this many items is taken as the last page and turns load-more
     * off.
     */
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private View emptyView;
    private int allCount = 0;
    /**
     * Root view kept for the fragment's lifetime, so onCreateView can return the same tree instead
     * of inflating and binding again.
     */
    private View mLayoutView;

    private String keyWord = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments written by newInstance carry the keyword under "extra_sort"; with no arguments
        // the empty default stays.
        if (getArguments() != null) {
            keyWord = getArguments().getString("extra_sort");
        }
    }

    /**
     * The search text goes into the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static FFTIMSearchResultArticleFragment newInstance(String sort) {
        FFTIMSearchResultArticleFragment news = new FFTIMSearchResultArticleFragment();
        Bundle args = new Bundle();
        args.putString("extra_sort", sort);
        news.setArguments(args);
        return news;
    }

    @Override
    protected void initView() {

        // Inflated against the list's parent for its layout params but not attached; the adapter
        // receives it only after a successful response, so the placeholder doesn't show while page
        // 1 is loading.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.empty_macath_data, (ViewGroup) rvLessonList.getParent(), false);

        initNoteView();

        initNoteData();
    }

    private void initNoteData() {
        // Only page 1 shows the pull spinner; a load-more request shows the adapter's footer
        // instead.
        if (pageIndex == 1) {
            srlLesson.setRefreshing(true);
        }

        FFHttpRequestManager.requestGetArticlesList(getBaseActivity(), keyWord, false, false,
                0, 0, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object data) {

                        List<Article> tData = (List<Article>) data;
                        List<Article> dealData = dealDatas(tData);

                        // Page 1 replaces the whole list and later pages append. For example, page
                        // 2 coming back with 4 items, fewer than the page size of 10, turns
                        // load-more off and shows the end footer, while a full page of 10 keeps it
                        // on.
                        if (pageIndex == 1) {
                            adapter.setNewData(dealData);
                            if (dealData.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            adapter.addData(dealData);
                            adapter.loadMoreComplete();
                            if (pageIndex > 1 && dealData.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        }

                        // Swipe was disabled by onLoadMoreRequested, so both success and failure
                        // turn it back on.
                        srlLesson.setRefreshing(false);
                        srlLesson.setEnabled(true);
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void errorBackup(String msg) {
                        // Only a load-more request has a footer to mark as failed. A failed page 1
                        // stops the spinner, turns load-more back on and shows the message.
                        if (pageIndex != 1) {
                            adapter.loadMoreFail();
                            // A failed load-more rolls the counter back, so scrolling again
                            // retries the same page.
                            pageIndex--;
                        } else {
                            // The pages still shown stay counted, so the next load-more asks for the page after them.
                            pageIndex = Math.max(1, (adapter.getData().size() + pageSize - 1) / pageSize);
                            adapter.setEnableLoadMore(true);
                        }
                        srlLesson.setRefreshing(false);
                        srlLesson.setEnabled(true);
                        FFTostTools.showBlackToast(msg);
                    }
                });
    }

    /**
     * Looks up each article's lecture id in the local teacher database and sets the nickname on
     * that same Article object, returning them in their original order in a new list; an empty
     * input gives an empty list.
     */
    private List<Article> dealDatas(List<Article> tData) {
        //从数据库取讲师昵称
        List<Article> dealData = new ArrayList<>();
        for (int i = 0; i < tData.size(); i++) {
            Article article = tData.get(i);
            article.setLectureNickname(FFTeacherDBManager.getInstance().getOneDataFromDB(article.getLectureId()).getNickName());
            dealData.add(article);
        }
        return dealData;
    }

    /**
     * Load-more is switched off first so the footer can't fire while page 1 is reloading.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initNoteData();

    }

    /**
     * Swipe-to-refresh is disabled while the next page loads, so a pull can't reset pageIndex
     * mid-request.
     */
    @Override
    public void onLoadMoreRequested() {
        srlLesson.setEnabled(false);
        pageIndex++;
        initNoteData();
    }

    /**
     * Registering the load-more listener together with the RecyclerView lets the adapter call
     * onLoadMoreRequested when the list is scrolled to its end.
     */
    private void initNoteView() {
        List<Article> aList = new ArrayList<>();
        adapter = new NoteListAdapter(getBaseActivity(), aList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(layoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);
        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.basic_red_1);

        adapter.setOnLoadMoreListener(this, rvLessonList);

        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter passed in, indexed by the clicked position.
        Article item = (Article) adapter.getData().get(position);
        selectAction(item);
    }

    /**
     * Asks for confirmation with the title in book-title marks; only the positive button sends,
     * and dismissing the dialog sends nothing.
     */
    private void selectAction(Article item) {
        String name = item.getTitle();

        new AlertDialog.Builder(getBaseActivity())
                .setTitle("是否发送到聊天？")
                .setMessage("《" + name + "》")
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendAction(item);
                    }
                })
                .create()
                .show();
    }

    private void sendAction(Article item) {
        int productId = item.getArticleId();
        String startTime = item.getAddTime();
        String lectureNickName = item.getLectureNickname();

        String productTitle = item.getTitle();
        // Titles over 40 characters keep their first 39 and gain "...", so a 50-character title is
        // sent as 42 characters, both in the payload and in the description.
        if (productTitle.length() > 40) {
            productTitle = productTitle.substring(0, 39) + "...";
        }
        String productImage = item.getImageUrl();
        String groupType = String.valueOf(1);

        // Custom chat payload with typeID, productTypeId and businessID all 1 for an article.
        // Summary and link are empty and price is 0. Gson escapes quotes and backslashes in the
        // text fields.
        JsonObject ext = new JsonObject();
        ext.addProperty("typeID", 1);
        // String.valueOf on a null String yields the text "null", so a missing value is sent as
        // that text rather than left out.
        ext.addProperty("startTime", String.valueOf(startTime));
        ext.addProperty("lectureNickName", String.valueOf(lectureNickName));
        ext.addProperty("businessID", groupType);
        ext.addProperty("productTypeId", 1);
        ext.addProperty("productId", productId);
        ext.addProperty("title", String.valueOf(productTitle));
        ext.addProperty("summary", "");
        ext.addProperty("imageUrl", String.valueOf(productImage));
        ext.addProperty("link", "");
        ext.addProperty("price", 0);
        String cusMsgData = ext.toString();

        // Readable description: the logged-in user's nickname, a fixed phrase and the possibly
        // shortened title.
        String cusMsgDescription = FFLoginManager.getInstance().getUser_mineHome().getNickName() + "给你发送了博文" + productTitle;

        Map<String, Object> map = new HashMap<>();
        map.put("data", cusMsgData);
        map.put("description", cusMsgDescription);

        // The map goes to whatever is registered for this key and sub-key pair; nothing waits for
        // a result before the host activity is finished.
        TUICore.notifyEvent("TIMEventNotificationKey_cusMessage", "TIMEventNotificationSubKey_cusMessage",
                map);

        getBaseActivity().finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void initInstance() {

    }

    /**
     * A view can have only one parent and re-adding it would throw, so the cached root is first
     * removed from its old parent. ButterKnife binds only on the first inflation, so the bound
     * fields keep pointing at the same views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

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
        View fragmentView = inflater.inflate(R.layout.recycle_view_layout, container, false);
        return fragmentView;
    }
}
