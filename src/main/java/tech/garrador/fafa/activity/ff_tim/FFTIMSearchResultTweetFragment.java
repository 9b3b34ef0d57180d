/*
 * Lists tweet search results for a keyword, tweet type and lecturer id, grouped under day headers,
 * with pull-to-refresh and paged load-more; picking a tweet sends it into a chat. initView builds
 * the list and loads page 1, onRefresh resets to page 1, and onLoadMoreRequested raises pageIndex
 * before calling initNoteData. dealDatas fills each returned page with lecturer nickname and
 * avatar from the local teacher table. sortTweets then turns the page into header and tweet rows,
 * carrying lastDate across pages. Confirming the dialog builds a JSON card, posts it with
 * TUICore.notifyEvent and finishes the hosting activity.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tuicore.TUICore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.NewsSectionListAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.NewsSection;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.TimeUtils;

public class FFTIMSearchResultTweetFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private NewsSectionListAdapter adapter;
    /**
     * The 1-based page to request next. A failed load-more lowers it again so the retry asks for
     * the same page.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private int allCount = 0;
    private String keyWord = "";
    /**
     * The day of the last tweet placed by sortTweets. It carries across pages, so a page that
     * continues the same day adds no second header; page 1 clears it.
     */
    private String lastDate = "";
    /**
     * The lecturer filter from "extra_id", 0 when the argument is absent, sent with every request.
     */
    private int lectureId = 0;
    private int tweetType = 0;

    @BindView(R.id.rv_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srlLesson;
    private View emptyView;
    private View mLayoutView;

    /**
     * The search text, lecturer id and tweet type are stored as "extra_sort", "extra_id" and
     * "extra_type" and read back in onCreate.
     */
    public static FFTIMSearchResultTweetFragment newInstance(String title, int userId, int tweetType) {
        FFTIMSearchResultTweetFragment fragment = new FFTIMSearchResultTweetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_sort", title);
        bundle.putInt("extra_id", userId);
        bundle.putInt("extra_type", tweetType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWord = getArguments().getString("extra_sort");
            lectureId = getArguments().getInt("extra_id", 0);
            tweetType = getArguments().getInt("extra_type", 0);
        }
    }

    @Override
    protected void initView() {
        // The placeholder is inflated with the application context, using the list's parent only
        // for layout params. It is attached after a successful response.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.fragment_note_empty, (ViewGroup) rvLessonList.getParent(), false);

        initNoteView();
        // Page 1 is requested here once the views exist. onResume does not reload it.
        initNoteData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    private void initNoteData() {
        // The spinner is shown only for page 1; later pages use the adapter's load-more footer.
        if (pageIndex == 1)
            srlLesson.setRefreshing(true);

        FFHttpRequestManager
                .requestGetTweetsList(getBaseActivity(), keyWord, tweetType, lectureId, true, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object data) {
                        List<Tweet> list = (List<Tweet>) data;

                        List<Tweet> tweets = dealDatas(list);

                        if (pageIndex == 1) {
                            // lastDate is cleared before grouping page 1, so the first tweet of a
                            // fresh list always opens with a header.
                            lastDate = "";
                            adapter.setNewData(sortTweets(tweets));
                            // dealDatas keeps every tweet, so this is the returned page size. A
                            // page of 7 ends paging at once and hides the end footer.
                            if (tweets.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // Later pages are appended. Because lastDate persists, tweets that
                            // continue the previous page's last day fall under that day's existing
                            // header.
                            adapter.addData(sortTweets(tweets));
                            adapter.loadMoreComplete();
                            if (pageIndex > 1 && tweets.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        }

                        srlLesson.setRefreshing(false);
                        srlLesson.setEnabled(true);
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void errorBackup(String msg) {
                        // A failed later page steps pageIndex back, for example from 2 to 1, so
                        // the next load-more requests page 2 again. A failed page 1 stays at 1.
                        if (pageIndex != 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        srlLesson.setRefreshing(false);
                        srlLesson.setEnabled(true);
                        FFTostTools.showBlackToast(msg);
                    }
                });
    }

    /**
     * Returns the same Tweet objects in the same order, each given the nickname and avatar of its
     * own lecturer. The local lectureId is the tweet's lecturer, not the fragment's filter field.
     */
    private List<Tweet> dealDatas(List<Tweet> tweets) {
        List<Tweet> list = new ArrayList<>();
        for (int i = 0; i < tweets.size(); i++) {
            Tweet cm = tweets.get(i);
            int lectureId = cm.getLectureId();

            Lecture oneDataFromDB = FFTeacherDBManager.getInstance().getOneDataFromDB(lectureId);
            String nickName = oneDataFromDB.getNickName();
            String avatar = oneDataFromDB.getAvatar();
            cm.setLectureNickName(nickName);
            cm.setLectureAvatar(avatar);
            list.add(cm);
        }
        return list;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off during the refresh, so the footer cannot raise pageIndex while
        // page 1 is loading.
        adapter.setEnableLoadMore(false);
        initNoteData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until either callback re-enables it, so a refresh cannot
        // reset pageIndex in the middle of a request.
        srlLesson.setEnabled(false);
        pageIndex++;
        initNoteData();
    }

    private void initNoteView() {
        List<NewsSection> list = new ArrayList<>();
        // Section adapter with one layout for tweet rows and one for day header rows; it starts
        // empty.
        adapter = new NewsSectionListAdapter(R.layout.item_news_list_doc, R.layout.item_section_head, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(linearLayoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);

        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.colorPrimary);

        adapter.setOnLoadMoreListener(this, rvLessonList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsSection mSection = (NewsSection) adapter.getData().get(position);
        // Header rows hold no tweet, so taps on them are ignored.
        if (!mSection.isHeader) {
            Tweet tweets = mSection.t;
            selectAction(tweets);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsSection data = (NewsSection) adapter.getData().get(position);
        // Clicks on a row's child views lead to the same confirmation as a whole-row tap.
        Tweet tweets = data.t;
        selectAction(tweets);
    }

    private void selectAction(Tweet tweets) {
        String content = tweets.getContent();
        String contentS = content;
        // Content longer than 40 characters is shown as its first 39 characters plus "...", so a
        // 50-character text becomes 42 characters.
        if (contentS.length() > 40)
            contentS = content.substring(0, 39) + "...";
        new AlertDialog.Builder(getBaseActivity())
                .setTitle("是否发送到聊天？")
                .setMessage(contentS)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendAction(tweets);
                    }
                })
                .create().show();
    }

    private void sendAction(Tweet tweets) {
        // The card's productId is the tweet id, and its startTime is the post time.
        int lessonId = tweets.getTweetId();
        String liveDate = tweets.getPostTime();

        String nickName = tweets.getLectureNickName();
        String realLessonTitle = tweets.getContent();
        // The same shortening is applied here, so the card title and the description carry the
        // shortened text.
        if (realLessonTitle.length() > 40)
            realLessonTitle = realLessonTitle.substring(0, 39) + "...";
        String coverPath;
        String images;


        // A tweet with a positive duration gets the first fixed cover path; any other tweet gets
        // the second.
        if (tweets.getDuration() > 0)
            images = "/Upload/Tweet/20220808/b7b7b3c9-3672-42c3-b906-8a8d9dc353cb.jpg";
        else
            images = "/Upload/Tweet/20220808/88900fbf-c52a-46fb-b308-49551c052197.jpg";

        coverPath = images;
        // free-text fields are quoted so that quotes or line breaks keep the JSON valid
        String action = "{\"typeID\":2,\"startTime\":\"" + liveDate + "\",\"lectureNickName\":" + JSONObject.quote(nickName) + ",\"businessID\":\"" + String.valueOf(2) + "\",\"productTypeId\":" + 2 + ",\"productId\":" + lessonId + ",\"title\":" + JSONObject.quote(realLessonTitle) + ",\"summary\":\"" + "" + "\",\"imageUrl\":\"" + coverPath + "\",\"link\":\"" + "" + "\",\"price\":" + 0 + "}";
        // The description is the current user's nickname, a fixed phrase and the shortened
        // content.
        String desc = FFLoginManager.getInstance().getUser_mineHome().getNickName() + "给你发送了快讯" + realLessonTitle;
        Map<String, Object> map = new HashMap<>();
        map.put("data", action);
        map.put("description", desc);
        TUICore.notifyEvent("TIMEventNotificationKey_cusMessage", "TIMEventNotificationSubKey_cusMessage", map);

        // The activity is finished right after posting, so one confirmation sends one tweet and
        // leaves the search.
        getBaseActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A View can have only one parent, so the kept view is detached before it is returned
        // again. The layout is inflated and bound only on first creation.
        if (mLayoutView != null) {//内存当中已经存在该视图
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();//找到其父视图
            if (null != parent)//从其父视图中移除该视图
            {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;

    }

    private View getCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    // groups tweets by day, inserting a date header whenever the day changes
    private List<NewsSection> sortTweets(List<Tweet> list) {
        List<NewsSection> tweetList = new ArrayList<>();

        // Tweets keep the order they arrive in, so days A, A, B, A yield headers A, B, A. Each
        // header reads month and day followed by the week string from TimeUtils.
        for (Tweet cm : list) {
            String postTime = cm.getPostTime();
            // Tweets without a post time are skipped and produce neither a header nor a row.
            if (TextUtils.isEmpty(postTime))
                continue;
            String postDate = DateTimeUtils.DateFormat(postTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            // Both this branch and the new-day branch set lastDate and then add a header followed
            // by the tweet.
            if (TextUtils.isEmpty(lastDate)) {
                lastDate = postDate;
                String s = TimeUtils.getWeekNumber(postTime, "yyyy-MM-dd HH:mm:ss");//星期
                String format = DateTimeUtils.DateFormat(postTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日") + "  " + s;

                NewsSection newsSection = new NewsSection(true, format);
                tweetList.add(newsSection);
                NewsSection newsSection1 = new NewsSection(cm);
                tweetList.add(newsSection1);

            } else if (lastDate.equals(postDate)) {
                NewsSection newsSection1 = new NewsSection(cm);
                tweetList.add(newsSection1);
            } else {
                lastDate = postDate;
                String s = TimeUtils.getWeekNumber(postTime, "yyyy-MM-dd HH:mm:ss");//星期
                String format = DateTimeUtils.DateFormat(postTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日") + "  " + s;

                NewsSection newsSection = new NewsSection(true, format);
                tweetList.add(newsSection);
                NewsSection newsSection1 = new NewsSection(cm);
                tweetList.add(newsSection1);
            }

        }

        return tweetList;
    }


}
