/*
 * Shows a live text room's discussion messages in a RecyclerView, fed from two sources. The
 * hosting LiveTextActivity pushes new messages, deletions and bans through the callback registered
 * in onAttach, and when the room is not live the fragment pages older history from the server.
 * getDiscussHistoryMessage must run first, because it sets the query map and the up-fetch listener
 * that later pages depend on. initAdapterData and that listener share pageIndex, mCurrentCounter,
 * allCount and isErr. smoothMoveToPosition and the scroll listener share mToPosition and
 * mShouldScroll to finish jumps to items that are off screen.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LiveTextActivity;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.adapter.LiveTextDiscussListAdapter;
import tech.garrador.fafa.entity.LiveTextMessage;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LiveTextSendDiscussCallback;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class LiveTextDiscussFragment extends BaseFragment implements LiveTextSendDiscussCallback, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * One-based history page. Page 1 replaces the adapter data, and later pages are prepended. A
     * failed load steps it back, so a retry requests the same page.
     */
    private int pageIndex = 1;
    //分页大小
    private final int pageSize = 4;
    //当前数量
    private int mCurrentCounter = 0;
    /**
     * Set to true after a successful load and to false by onError. After a failure, the next
     * up-fetch trigger only resets it to true instead of requesting, so one trigger is skipped
     * before fetching resumes.
     */
    private Boolean isErr = true;
    /**
     * Total message count from the X-Total-Count header, or the loaded count when the header is
     * absent, which stops further up-fetching.
     */
    private int allCount = 0;

    private List<LiveTextMessage> liveTextMessages;
    private LiveTextDiscussListAdapter discussListAdapter;

    private Map<String, Object> map;

    /**
     * Cached so that the inflated view and its ButterKnife binding are reused when the fragment's
     * view is recreated.
     */
    private View mLayoutView;

    /**
     * Cleared by getDiscussHistoryMessage, so onResume loads history only once.
     */
    private boolean isFirstGetData = true;

    public static LiveTextDiscussFragment newInstance(int index) {
        LiveTextDiscussFragment fragment = new LiveTextDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("extra_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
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
        return inflater.inflate(R.layout.fragment_discuss, container, false);
    }

    @Override
    protected void initView() {
        liveTextMessages = new ArrayList<>();
        discussListAdapter = new LiveTextDiscussListAdapter(getActivity(), liveTextMessages);
        discussListAdapter.setOnItemChildClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(discussListAdapter);
        // On the next scroll-state change after a jump to an item below the visible range, runs
        // smoothMoveToPosition again with the stored target, which aligns it to the top if it is
        // now on screen.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
    }

    private int mToPosition;
    private boolean mShouldScroll;

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers this fragment so the activity can push sends, deletes and bans into the list.
        if (context instanceof LiveTextActivity) {
            ((LiveTextActivity) context).setSendDiscussCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof LiveTextActivity) {
            LiveTextActivity textActivity = (LiveTextActivity) getActivity();
            // History is loaded only for a room that is not live, and only on the first resume.
            if (!textActivity.isLiving()&&isFirstGetData) {
                getDiscussHistoryMessage(textActivity.getRoomId());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
     * 发送文字聊天信息
     */
    @Override
    public void sendDiscussMessage(String message) {
        LiveTextMessage textMessage = new LiveTextMessage();
        // Parses the JSON message, appends it, then scrolls to the new last index.
        textMessage = FastJsonPaser.parse(message, LiveTextMessage.class);
        discussListAdapter.addData(textMessage);
        smoothMoveToPosition(rvList, discussListAdapter.getData().size() - 1);
    }

    /**
     * 发送文字和图片合并发送
     */
    @Override
    public void sendDiscussMessage(List<LiveTextMessage> liveTextMessages) {
        // The whole batch is appended before a single scroll to the last item.
        discussListAdapter.addData(liveTextMessages);
        smoothMoveToPosition(rvList, discussListAdapter.getData().size() - 1);
    }

    @Override
    public void deleteMessage(int contentId) {
        if (discussListAdapter != null) {
            List<LiveTextMessage> liveTextMessages = discussListAdapter.getData();
            if (liveTextMessages != null && liveTextMessages.size() > 0) {
                // Removes only the first match, either the message itself or a message quoting it
                // through refMessage, then stops.
                for (int i = 0; i < liveTextMessages.size(); i++) {
                    LiveTextMessage liveTextMessage = liveTextMessages.get(i);
                    if (liveTextMessage.getContentId() == contentId) {
                        discussListAdapter.remove(i);
                        return;
                    } else if (liveTextMessage.getRefMessage() != null && liveTextMessage.getRefMessage().getContentId() == contentId) {
                        discussListAdapter.remove(i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void deleteUserMessage(int userId) {
        if (discussListAdapter != null) {
            List<LiveTextMessage> liveTextMessags = discussListAdapter.getData();
            List<LiveTextMessage> uesrMessages = new ArrayList<>();
            if (liveTextMessags != null && liveTextMessags.size() > 0) {
                // Iterates backwards so each removal leaves the indices still to be visited
                // unchanged. For example, with matches at 2 and 3, removing 3 first leaves item 2
                // in place.
                for (int i = liveTextMessags.size() - 1; i >= 0; i--) {
                    LiveTextMessage liveTextMessage = liveTextMessags.get(i);
                    if (liveTextMessage.getUserId() == userId
                            || liveTextMessage.getToUserId() == userId) {
                        discussListAdapter.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public void banedToPost() {

        LiveTextMessage textMessage = new LiveTextMessage();
        textMessage.setAction("userBanedToPost");
        // The footer is added only when none exists, so repeated bans show a single footer.
        if (discussListAdapter.getFooterLayoutCount() == 0){
            View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_user_baned, (ViewGroup) rvList.getParent(), false);
            discussListAdapter.addFooterView(footer);
        }
    }

    /**
     * 获取历史评论信息
     */
    public void getDiscussHistoryMessage(int roomId) {
        // The map fixes the room and messageMode 2 for every page requested by initAdapterData.
        isFirstGetData = false;
        map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("messageMode", 2);
        initAdapterData();

        //上拉加载（历史信息）
        discussListAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                // With pageSize 4, three loaded items disable up-fetch. If mCurrentCounter is 8
                // and allCount is 8, up-fetch is disabled as well. Otherwise, if isErr is true,
                // the next page is requested.
                discussListAdapter.setUpFetchEnable(true);
                if (discussListAdapter.getData().size() < pageSize) {
                    //第一页如果不够一页就不显示没有更多数据布局
                    discussListAdapter.setUpFetchEnable(false);
                } else if (mCurrentCounter >= allCount) {
                    discussListAdapter.setUpFetchEnable(false);
                } else {
                    if (isErr) {
                        pageIndex++;
                        discussListAdapter.setUpFetching(true);
                        initAdapterData();
                    } else {
                        isErr = true;
                    }
                }
            }
        });
    }

    /**
     * 可滑动的跳转到指定位置（若指定位置较远会有先后滑动的过程）
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
        // Adapter positions of the first and last attached children bound the visible range.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            //如果指定项在当前显示项之前，直接使用smoothScrollToPosition,它会在到达指定位置之前平滑滚动
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //如果指定项可见，得到indexOfChild(view)，然后调用recyclerView.smoothScrollBy(0,top)
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            //指定项在当前显示项之后，先滑动过去，滚动停止后由滚动监听再次定位
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the photo viewer on this message's image list, starting at the first image.
        LiveTextMessage liveChatMessage = (LiveTextMessage) adapter.getData().get(position);
        ArrayList<String> msgPicDisplayList = (ArrayList<String>) liveChatMessage.getImages();
        //查看大图
        Intent toPhotos = new Intent();
        toPhotos.putExtra("index", 0);
        toPhotos.putStringArrayListExtra("infos", msgPicDisplayList);
        toPhotos.setClass(getActivity(), PhotosActivity.class);
        toPhotos.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(toPhotos);
    }

    private void initAdapterData() {
        // Without network, the page index is rolled back as in onError and the fetching state is
        // cleared.
        if (Utility.isInternetAvailable(getActivity())) {
            NetWorkManager.getRequestApi().getTextLivesHistroy(getHeaders("fafa-app"), map, pageIndex, pageSize)
                    .compose(this.bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<LiveTextMessage>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<List<LiveTextMessage>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                // The page is reversed in place before it is either set or
                                // inserted at index 0.
                                Collections.reverse(response.body());  //list反转
                                if (pageIndex == 1) {
                                    discussListAdapter.setNewData(response.body());
                                } else {
                                    discussListAdapter.addData(0, response.body());
                                }
                                // Loaded count, compared with allCount in onUpFetch to decide
                                // whether more pages exist.
                                mCurrentCounter = discussListAdapter.getData().size();
                                discussListAdapter.setUpFetchEnable(true);
                                if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                    allCount = Integer.valueOf((response.headers().get("X-Total-Count")));
                                } else {
                                    allCount = mCurrentCounter;
                                }
                                isErr = true;
                            } else {
                                // A failed or empty response takes the same rollback path as a
                                // stream error.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Blocks the next up-fetch trigger and steps back so the failed page
                            // is requested again.
                            isErr = false;
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            discussListAdapter.setUpFetching(false);
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Ends the fetching indicator after a normal completion.
                            discussListAdapter.setUpFetching(false);
                        }
                    });
        } else {
            if (pageIndex > 1) {
                pageIndex--;
            }
            discussListAdapter.setUpFetching(false);
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

}
