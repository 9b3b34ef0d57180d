/*
 * Shows a paged, pull-to-refresh list of references grouped under per-day header rows.
 * initTweetData fetches one page through FFHttpRequestManager. dealDatas fills in each lecturer's
 * nickname and avatar from the local teacher database. sortTweets then turns the page into section
 * rows, adding a header whenever the day changes. pageIndex and lastDate are state shared across
 * calls: onRefresh resets the page to 1, onLoadMoreRequested advances it, a failed later page
 * steps it back, and lastDate carries the current day from one page to the next. Taps on a row
 * open an article or a detail screen, and taps inside a row open photos, play audio or toggle a
 * like.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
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

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.adapter.InternalReferenceSectionListAdapter;
import tech.garrador.fafa.entity.InternalsReference;
import tech.garrador.fafa.entity.InternalsReferenceSection;
import tech.garrador.fafa.entity.Lecture;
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

public class InternalFollowedListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Set from the "type" argument in onCreate; it stays empty when the fragment was created
     * without arguments.
     */
    private String typeId = "";
    private InternalReferenceSectionListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Initial list handed to the adapter in initView; later pages reach the adapter through
     * setNewData and addData.
     */
    private List<InternalsReferenceSection> newsSections = new ArrayList<>();//列表数据源
    /**
     * One-based number of the page to request next; the value 1 means a fresh first load, which
     * shows the spinner and replaces all rows.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer items than this is taken as the last one, e.g. 7 items end loading while
     * 10 items keep load-more on.
     */
    private final int pageSize = 10;
    private Boolean isErr = true;
    /**
     * Inflated once in initView and set as the adapter's empty view after each successful load.
     */
    private View emptyView;//空View

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Root view kept across onCreateView calls so the layout is inflated and bound only once.
     */
    private View mLayoutView;

    public InternalFollowedListFragment() {
    }

    /**
     * Stores the type under the "type" key that onCreate reads back.
     */
    public static InternalFollowedListFragment newInstance(String type) {
        InternalFollowedListFragment fragment = new InternalFollowedListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString("type");
        }
    }


    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        // Inflated against the list's parent for layout params but not attached, because the
        // adapter attaches it itself when set as the empty view.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.layout_lost_connection, (ViewGroup) rvList.getParent(), false);


        // The adapter takes an item layout and a separate header layout, so header sections and
        // reference rows render differently.
        adapter = new InternalReferenceSectionListAdapter(R.layout.audio_surface_unsurportted_layout, R.layout.header_layout, newsSections);

        srl.setColorSchemeResources(R.color.colorPrimaryDark);
        srl.setOnRefreshListener(this);
        rvList.setLayoutManager(linearLayoutManager);
        // Passing rvList lets the adapter watch scrolling and call onLoadMoreRequested near the
        // end of the list.
        adapter.setOnLoadMoreListener(InternalFollowedListFragment.this, rvList);
        adapter.setOnItemClickListener(InternalFollowedListFragment.this);
        adapter.setOnItemChildClickListener(this);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initTweetData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    /**
     * Returns the cached view when there is one, first detaching it from its old parent, since a
     * View can have only one parent and adding it again would throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 如果Fragment以View的状态被回收后，再次被使用时，走这里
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
        return inflater.inflate(R.layout.fragment_internal_tweet, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    private void initTweetData() {
        // Only a first-page load shows the pull-to-refresh spinner; later pages use the adapter's
        // load-more footer instead.
        if (pageIndex == 1) {
            srl.setRefreshing(true);
        }
        FFHttpRequestManager.requestGetInternalReferenceList(getBaseActivity(), pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                // The callback hands back an untyped object that is cast to the list of
                // references.
                List<InternalsReference> internalsReferenceList = (List<InternalsReference>) object;
                List<InternalsReference> filledReferences = dealDatas(internalsReferenceList);
                //判断是否加载更多
                if (pageIndex == 1) {
                    //重新加载第一页时日期分组从头开始
                    lastDate = "";
                    // setNewData replaces every row, which is how a refresh drops the earlier
                    // pages.
                    adapter.setNewData(sortTweets(filledReferences));
                    // On a first page, e.g. 4 items out of 10, load-more is switched off at once.
                    if (filledReferences.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        //隐藏底部刷新控件
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    // Appends to the existing rows; lastDate was not reset, so items from the same
                    // day as the previous page's last item join that day's header instead of
                    // getting a new one.
                    adapter.addData(sortTweets(filledReferences));
                    adapter.loadMoreComplete();
                    if (pageIndex > 1 && filledReferences.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        //隐藏底部刷新控件
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                }

                //刷新完毕，关闭刷新
                srl.setRefreshing(false);
                // Re-enables swipe refresh, which onLoadMoreRequested turned off for the duration
                // of the request.
                srl.setEnabled(true);
                //设置空View
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void errorBackup(String errMsg) {
                //非第一页时标记加载更多失败
                if (pageIndex != 1) {
                    // Turns the footer into its failed state and steps back to the failed page, so
                    // the retry asks for it again.
                    adapter.loadMoreFail();
                    pageIndex--;
                } else {
                    // A failed first page turns load-more back on, undoing the switch-off done in
                    // onRefresh.
                    adapter.setEnableLoadMore(true);
                }
                srl.setRefreshing(false);
                srl.setEnabled(true);
                FFTostTools.showBlackToast(errMsg);
            }
        });
    }

    /**
     * 用本地数据库中的讲师信息补全昵称和头像
     */
    private List<InternalsReference> dealDatas(List<InternalsReference> internalsReferenceList) {
        // Returns a new list in the same order; each reference object is updated in place with the
        // nickname and avatar of the Lecture stored under its lecture ID.
        List<InternalsReference> lists = new ArrayList<>();
        for (int i = 0; i < internalsReferenceList.size(); i++) {
            InternalsReference reference = internalsReferenceList.get(i);
            Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(reference.getLectureID());
            reference.setLectureNickName(lecture.getNickName());
            reference.setLectureAvatar(lecture.getAvatar());
            lists.add(reference);
        }
        return lists;
    }

    /**
     * The day, as yyyy-MM-dd, of the most recent header that sortTweets added; it persists across
     * pages and is cleared only when a first page arrives.
     */
    private String lastDate = "";

    @Override
    public void onRefresh() {
        // Disabling load-more before refetching keeps a footer request from running alongside the
        // refresh and moving pageIndex.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initTweetData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private String postTimeBefore = "null";

    /**
     * Builds section rows in input order, e.g. items from days A, A and B become: header A, item,
     * item, header B, item. Items with an empty post time are left out entirely. The header text
     * is the month-day form "MM月dd日", two spaces and the weekday string from TimeUtils.
     */
    private List<InternalsReferenceSection> sortTweets(List<InternalsReference> tweetList) {
        List<InternalsReferenceSection> mDealWithList = new ArrayList<>();
        for (InternalsReference tweet : tweetList) {
            String postTimeMsg = tweet.getPostTime();
            if (!TextUtils.isEmpty(postTimeMsg)) {
                // Reduces the full timestamp to its day, so items are grouped by calendar day
                // regardless of time.
                String postTime = DateTimeUtils.DateFormat(postTimeMsg, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                //第一次
                if (TextUtils.isEmpty(lastDate)) {
                    lastDate = postTime;
                    String week = TimeUtils.getWeekNumber(postTimeMsg, "yyyy-MM-dd HH:mm:ss");
                    postTime = DateTimeUtils.DateFormat(postTimeMsg, "yyyy-MM-dd HH:mm:ss", "MM月dd日") + "  " + week;
                    mDealWithList.add(new InternalsReferenceSection(true, postTime));
                    mDealWithList.add(new InternalsReferenceSection(tweet));
                } else {
                    //判断是否为同一天，
                    if (lastDate.equals(postTime)) {
                        mDealWithList.add(new InternalsReferenceSection(tweet));
                    } else {
                        lastDate = postTime;
                        String week = TimeUtils.getWeekNumber(postTimeMsg, "yyyy-MM-dd HH:mm:ss");
                        postTime = DateTimeUtils.DateFormat(postTimeMsg, "yyyy-MM-dd HH:mm:ss", "MM月dd日") + "  " + week;
                        mDealWithList.add(new InternalsReferenceSection(true, postTime));
                        mDealWithList.add(new InternalsReferenceSection(tweet));
                    }
                }
            }
        }
        return mDealWithList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data, which includes header rows. The tapped row's
        // reference is the section's t field.
        InternalsReferenceSection sectionEntity = (InternalsReferenceSection) adapter.getData().get(position);
        InternalsReference item = sectionEntity.t;
        // Stays empty when the item has no image URL; otherwise it holds the comma-separated URLs
        // in order.
        List<String> losrtUrlsArr = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            String[] urlsArr = item.getImageUrl().split(",");
            losrtUrlsArr = new ArrayList<>(Arrays.asList(urlsArr));
        }
        Drawable drawable;
        Intent intent = new Intent();
        switch (view.getId()) {
            // Each of the three thumbnails opens the same full URL list at index 0, whichever one
            // was tapped.
            case R.id.iv_task_pic:
                catPhoto(intent, (ArrayList) losrtUrlsArr);
                break;
            case R.id.iv_task_pic2:
                catPhoto(intent, (ArrayList) losrtUrlsArr);
                break;
            case R.id.iv_task_pic3:
                catPhoto(intent, (ArrayList) losrtUrlsArr);
                break;
            case R.id.llTime:
                //语音播放
                clickVoicePlayAction(item);
                break;
            case R.id.tvLike:
                AppCompatTextView textView = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tvLike);//点赞
                // Returns before touching the UI or the model when the user is not logged in.
                if ( !Utility.isLogin(getBaseActivity()))
                    return;
                // The count, icon and liked flag change immediately, before the request's result
                // is known. The model is updated too, so a rebind of the row shows the same state.
                if (item.isLiked()) {
                    deleteLikeTweet(item.getObjectId(), item.getLectureID());
                    // Computed from the count before the change, e.g. 5 likes shown as 4 on
                    // unlike.
                    textView.setText(String.valueOf(item.getLikeCount() - 1));
                    drawable = FafaApplication.getInstance().getResources().getDrawable(R.mipmap.zan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    sectionEntity.t.setLiked(false);
                    sectionEntity.t.setLikeCount(item.getLikeCount() - 1);
                } else {
                    postLikeTweet(item.getObjectId(), item.getLectureID());
                    textView.setText(String.valueOf(item.getLikeCount() + 1));
                    drawable = FafaApplication.getInstance().getResources().getDrawable(R.mipmap.zaned);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    sectionEntity.t.setLiked(true);
                    sectionEntity.t.setLikeCount(item.getLikeCount() + 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts PhotosActivity with the URL list under "infos" and the start position 0 under
     * "index".
     */
    private void catPhoto(Intent intent, ArrayList<String> losrtUrlsArr) {
        intent.putExtra("index", 0);
        intent.putStringArrayListExtra("infos", losrtUrlsArr);
        intent.setClass(getBaseActivity(), PhotosActivity.class);
        getBaseActivity().startActivity(intent);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InternalsReferenceSection sectionEntity = (InternalsReferenceSection) adapter.getData().get(position);
        // Header rows ignore taps. Object type 1 opens an article and type 2 opens a tweet detail;
        // other types do nothing.
        if (!sectionEntity.isHeader) {
            InternalsReference item = sectionEntity.t;
            if (item.getObjectTypeId() == 1) {
                Intent intent = new Intent(getBaseActivity(), ArticleActivity.class);
                intent.putExtra("extra_id", item.getObjectId());
                getBaseActivity().startActivity(intent);
            } else if (item.getObjectTypeId() == 2) {
                Intent intent = new Intent(getBaseActivity(), TweetsDetailActivity.class);
                intent.putExtra("extra_id", item.getObjectId());
                getBaseActivity().startActivity(intent);
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        //取消下拉刷新
        srl.setEnabled(false);
        pageIndex++;
        initTweetData();
    }


    //点赞动作
    private void postLikeTweet(int tweetId, int authorID) {
        // The wait toast is dismissed in both callbacks, so it stays up only while the request is
        // in flight.
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestPostTweetLike(getBaseActivity(), tweetId, authorID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast("点赞成功");
            }

            @Override
            public void errorBackup(String errMsg) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(errMsg);
            }
        });
    }

    //取消点赞动作
    private void deleteLikeTweet(int tweetId, int authorID) {
        // Mirrors postLikeTweet, with the unlike request and message.
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestDeleteTweetLike(getBaseActivity(), tweetId, authorID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast("取消点赞成功");
            }

            @Override
            public void errorBackup(String errMsg) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(errMsg);
            }
        });
    }

    /**
     * 点击语音播放
     */
    private void clickVoicePlayAction(InternalsReference item) {
        // Requests playback credentials with the value 2 and the item's object ID. On success it
        // passes the returned link and auth, together with the item's avatar, content, nickname
        // and formatted post time, to FFVoicePlayManager.
        ToastUtil.showWaitToast(getActivity());
        FFHttpRequestManager.requestGetPlayAuth(getBaseActivity(), 2, item.getObjectId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getActivity());
                VidPlayAuth vidPlayAuth = (VidPlayAuth) object;
                String lind = vidPlayAuth.getLind();
                String playAuth = vidPlayAuth.getPlayAuth();
                FFVoicePlayManager.getInstance().startPlayAudio(getBaseActivity(), lind, playAuth, item.getLectureAvatar(), item.getContent(), item.getLectureNickName(), TimeFormart.formatTimeStyleTwo(item.getPostTime()));
            }

            @Override
            public void errorBackup(String errMsg) {
                ToastUtil.dismissWaitToast(getActivity());
                FFTostTools.showBlackToast(errMsg);
            }
        });
    }
}
