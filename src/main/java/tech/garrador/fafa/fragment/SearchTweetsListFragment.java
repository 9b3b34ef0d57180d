/*
 * Lists the tweets that match a keyword, tweet type and lecture id, grouped under date headers,
 * with pull-to-refresh, paging and actions on each item. initView builds the adapter and requests
 * page 1. onRefresh and onLoadMoreRequested reset or advance pageIndex and then call initNoteData.
 * Its callback fills in each tweet's lecturer name and avatar from the local teacher database,
 * turns the tweets into header and item sections, and replaces or appends them. The lastDate field
 * carries over between pages, so a page that continues the same day adds no second header. Taps
 * open the tweet detail, the photo viewer or the audio player, or toggle the like state.
 */
package tech.garrador.fafa.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.adapter.NewsSectionListAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.NewsSection;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFVoicePlayManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.TimeUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class SearchTweetsListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private View mLayoutView;
    /**
     * 1-based page of the last request; onLoadMoreRequested raises it, and it is rolled back when
     * that page fails.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private String keyWord;
    private int tweetType;
    /**
     * Day (yyyy-MM-dd) of the last tweet put into a section list. sortTweets compares each tweet
     * against it to decide whether a new header is needed, and a page-1 response resets it to
     * empty.
     */
    private String lastDate;
    private int lectureId;

    @BindView(R.id.rv_list)
    RecyclerView rvLessonList;

    @BindView(R.id.srl)
    SwipeRefreshLayout srlLesson;
    private NewsSectionListAdapter adapter;

    private int mCurrentCounter = 0;
    private View emptyView;
    private Boolean isErr = true;

    private int allCount = 0;


    /**
     * Stores the keyword, the lecture id and the tweet type. onCreate reads them back, defaulting
     * the ints to 0.
     */
    public static SearchTweetsListFragment newInstance(String keyWord, int lectureId, int tweetType) {
        SearchTweetsListFragment fragment = new SearchTweetsListFragment();
        Bundle args = new Bundle();
        args.putString("extra_sort", keyWord);
        args.putInt("extra_id", lectureId);
        args.putInt("extra_type", tweetType);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchTweetsListFragment() {
        // Required empty public constructor
        keyWord = "";
        lastDate = "";
        lectureId = 0;
        tweetType = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWord = getArguments().getString("extra_sort");
            lectureId = getArguments().getInt("extra_id", 0);
            tweetType = getArguments().getInt("extra_type", 0);
        }
    }

    @Override
    protected void initView() {
        // Inflated with the application context, using the list's parent only for layout
        // parameters. It is given to the adapter after each successful load.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.empty_simple_view, (ViewGroup) rvLessonList.getParent(), false);
        initNoteView();
        // The first page is requested as soon as the view is set up, so initNoteView must run
        // first, because the callbacks use adapter.
        initNoteData();
    }

    private void initNoteData() {
        if (pageIndex == 1) {
            // Only a first-page load shows the pull-to-refresh spinner; later pages rely on the
            // adapter's load-more state.
            srlLesson.setRefreshing(true);
        }
        FFHttpRequestManager.requestGetTweetsList(getBaseActivity(), keyWord, tweetType, lectureId, true, pageIndex, 10, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object t) {
                List<Tweet> tweets = (List<Tweet>) t;
                // Lecturer data is filled in before grouping, so every item row carries a nickname
                // and an avatar.
                List<Tweet> datas = dealDatas(tweets);
                if (pageIndex == 1) {
                    // Clearing lastDate before sortTweets makes the first tweet of a fresh page 1
                    // start with a header.
                    lastDate = "";
                    adapter.setNewData(sortTweets(datas));
                    // The end-of-list check counts tweets, not sections. For example, 10 tweets
                    // over 3 days make 13 rows but still count as a full page.
                    if (datas.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        //不显示loadMoreEnd view
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    // Appending continues from the lastDate left by the previous page. If page 2
                    // starts on the day page 1 ended on, its first tweet joins that group without
                    // a new header.
                    adapter.addData(sortTweets(datas));
                    adapter.loadMoreComplete();
                    if (pageIndex > 1 && datas.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        //不显示loadMoreEnd view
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
                // A failed later page rolls pageIndex back so the next load-more repeats it; a
                // failed first page keeps pageIndex at 1 and re-enables load-more.
                if (pageIndex != 1) {
                    adapter.loadMoreFail();
                    pageIndex--;
                } else {
                    adapter.setEnableLoadMore(true);
                }
                srlLesson.setRefreshing(false);
                srlLesson.setEnabled(true);
                FFTostTools.showBlackToast(msg);
            }
        });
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

    @Override
    protected void setViewData() {

    }

    //处理动态数据，将讲师昵称和讲师头像放入tweet对象
    private List<Tweet> dealDatas(List<Tweet> datas) {
        List<Tweet> newDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            Tweet tweet = datas.get(i);
            // Looks up the lecturer by the tweet's lecture id in the local teacher database. The
            // tweet objects themselves are changed and then collected into a new list.
            Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(tweet.getLectureId());
            tweet.setLectureNickName(lecture.getNickName());
            tweet.setLectureAvatar(lecture.getAvatar());
            newDatas.add(tweet);
        }
        return newDatas;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off while page 1 reloads, so a scroll can't request another page
        // during the refresh.
        adapter.setEnableLoadMore(false);
        initNoteData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until this page's callback re-enables it, so a refresh
        // can't reset pageIndex in the middle of a request.
        srlLesson.setEnabled(false);
        pageIndex++;
        initNoteData();
    }


    private void initNoteView() {
        ArrayList<NewsSection> noteLists = new ArrayList<>();
        // Section adapter with separate layouts for tweet rows and sticky date headers; it starts
        // empty and initNoteData fills it.
        adapter = new NewsSectionListAdapter(R.layout.item_news_list, R.layout.item_teacher_tweet_header_sticky, noteLists);
        LinearLayoutManager manager = new LinearLayoutManager(FafaApplication.getInstance());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(manager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);
        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.tw__blue_default);
        adapter.setOnLoadMoreListener(this, rvLessonList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsSection newsSection = (NewsSection) adapter.getData().get(position);
        // Header rows carry only a date text, so taps on them are ignored. A tweet row opens its
        // detail screen with the Tweet under "tweet".
        if (!newsSection.isHeader) {
            Tweet tweet = newsSection.t;
            Intent intent = new Intent(getBaseActivity(), TweetsDetailActivity.class);
            intent.putExtra("tweet", tweet);
            getBaseActivity().startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsSection newsSection = (NewsSection) adapter.getData().get(position);

        Tweet tweet = newsSection.t;
        ArrayList<String> list = new ArrayList<>();
        // imageUrl holds comma-separated URLs. For example, "a,b,c" becomes a three-element list,
        // and an empty value leaves the list empty.
        if (!TextUtils.isEmpty(tweet.getImageUrl())) {
            list = new ArrayList<>(Arrays.asList(tweet.getImageUrl().split(",")));
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tweet_video_m:
                clickVoicePlayAction(tweet);
                break;
            // Each of the three thumbnails opens the viewer with the whole list, whichever one was
            // tapped.
            case R.id.iv_p1:
                catPhoto(intent, list);
                break;
            case R.id.iv_p2:
                catPhoto(intent, list);
                break;
            case R.id.iv_p3:
                catPhoto(intent, list);
                break;
            case R.id.tweet_like_m:
                AppCompatTextView tv_like = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tweet_like_m);
                // Returns without changing anything when Utility.isLogin reports no login.
                if (!Utility.isLogin(getBaseActivity())) {
                    return;
                }
                // The request is sent, and the count, the icon and the tweet's like flag change at
                // once, without waiting for the server's answer. For example, a liked tweet with 5
                // likes shows 4 and the white icon. The change is stored in the adapter's Tweet,
                // so a later rebind of this row shows the same state.
                if (tweet.isLike()) {
                    deleteLikeTweet(tweet.getTweetId(), tweet.getLectureId());
                    tv_like.setText(String.valueOf(tweet.getLikeCount() - 1));
                    Drawable drawable_up = FafaApplication.getInstance().getResources().getDrawable(R.mipmap.svg_like_white);
                    drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
                    tv_like.setCompoundDrawables(drawable_up, null, null, null);
                    newsSection.t.setLike(false);
                    // tweet is newsSection.t, so getLikeCount still returns the old value here and
                    // the stored count drops by exactly one.
                    newsSection.t.setLikeCount(tweet.getLikeCount() - 1);
                } else {
                    postLikeTweet(tweet.getTweetId(), tweet.getLectureId());
                    tv_like.setText(String.valueOf(tweet.getLikeCount() + 1));
                    Drawable drawable_up = FafaApplication.getInstance().getResources().getDrawable(R.mipmap.svg_like_red);
                    drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
                    tv_like.setCompoundDrawables(drawable_up, null, null, null);
                    newsSection.t.setLike(true);
                    newsSection.t.setLikeCount(tweet.getLikeCount() + 1);
                }

                break;
        }

    }


    //查看图片
    private void catPhoto(Intent intent, ArrayList<String> list) {
        // The viewer opens at the first image; the URL list goes under "infos".
        intent.putExtra("index", 0);
        intent.putStringArrayListExtra("infos", list);
        intent.setClass(getBaseActivity(), PhotosActivity.class);
        getBaseActivity().startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
        return inflater.inflate(R.layout.fragment_search_lecture_list, container, false);
    }

    /**
     * 按发布日期分组，每遇到新的日期先插入一个日期标题项
     */
    private List<NewsSection> sortTweets(List<Tweet> datas) {
        List<NewsSection> sections = new ArrayList<>();
        for (Tweet tweet : datas) {
            String time = tweet.getPostTime();
            // A tweet with an empty post time gets no row at all.
            if (!TextUtils.isEmpty(time)) {
                String currentDate = DateTimeUtils.DateFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                // A header is written when lastDate is empty or differs from this tweet's day. For
                // example, starting empty, tweets on days A, A, B yield header A, tweet, tweet,
                // header B, tweet.
                if (TextUtils.isEmpty(lastDate)) {
                    lastDate = currentDate;
                    String week = TimeUtils.getWeekNumber(time, "yyyy-MM-dd HH:mm:ss");
                    // Header text is the month-day form, two spaces, then the weekday string from
                    // TimeUtils.getWeekNumber. Both conversions expect the post time in yyyy-MM-dd
                    // HH:mm:ss form.
                    String head = DateTimeUtils.DateFormat(time, "yyyy-MM-dd HH:mm:ss", "MM月dd日") + "  " + week;
                    sections.add(new NewsSection(true, head));
                    sections.add(new NewsSection(tweet));
                } else {
                    if (lastDate.equals(currentDate)) {
                        sections.add(new NewsSection(tweet));
                    } else {
                        lastDate = currentDate;
                        String week = TimeUtils.getWeekNumber(time, "yyyy-MM-dd HH:mm:ss");
                        String head = DateTimeUtils.DateFormat(time, "yyyy-MM-dd HH:mm:ss", "MM月dd日") + "  " + week;
                        sections.add(new NewsSection(true, head));
                        sections.add(new NewsSection(tweet));
                    }
                }
            }
        }
        return sections;
    }

    //给相应的教学日志点赞
    private void postLikeTweet(int tweetId, int lectureId) {
        // A wait indicator covers the request and is dismissed in both callbacks; the caller has
        // already changed the like state.
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestPostTweetLike(getBaseActivity(), tweetId, lectureId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object t) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast("点赞成功");
            }

            @Override
            public void errorBackup(String msg) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(msg);
            }
        });
    }


    //取消课程日志点赞
    private void deleteLikeTweet(int tweetId, int lectureId) {
        ToastUtil.showWaitToast(getBaseActivity());
        // Works like postLikeTweet: the wait indicator is cleared on success and on error, and
        // only a toast message reports the outcome.
        FFHttpRequestManager.requestDeleteTweetLike(getBaseActivity(), tweetId, lectureId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object t) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast("取消点赞成功");
            }

            @Override
            public void errorBackup(String msg) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(msg);
            }
        });
    }


    //语音日志音频逻辑处理
    private void clickVoicePlayAction(Tweet item) {
        ToastUtil.showWaitToast(getActivity());
        //先从后台获取音频播放凭证
        FFHttpRequestManager.requestGetPlayAuth(getBaseActivity(), 2, item.getTweetId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object t) {
                ToastUtil.dismissWaitToast(getActivity());
                VidPlayAuth vidPlayAuth = (VidPlayAuth) t;
                // The link and the credential from the response go to FFVoicePlayManager, together
                // with the tweet's lecturer avatar, text, lecturer nickname and formatted post
                // time.
                String lind = vidPlayAuth.getLind();
                String playAuth = vidPlayAuth.getPlayAuth();
                //获取到参数后，开始播放音频
                FFVoicePlayManager.getInstance().startPlayAudio(getBaseActivity(), lind, playAuth, item.getLectureAvatar(), item.getContent(), item.getLectureNickName(), TimeFormart.formatTimeStyleTwo(item.getPostTime()));
            }

            @Override
            public void errorBackup(String msg) {
                // On failure the wait indicator is cleared and the message shown, and nothing is
                // played.
                ToastUtil.dismissWaitToast(getActivity());
                FFTostTools.showBlackToast(msg);
            }
        });
    }
}
