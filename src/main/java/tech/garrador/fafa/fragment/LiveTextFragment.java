/*
 * Shows a live text room's messages in a list, fed two ways: the hosting LiveTextActivity pushes
 * parsed messages, lists and deletions through the callback methods, and when the room is not live
 * the fragment loads history pages from the server, loading the next page above the list each time
 * the user pulls past the top. The pages share map, pageIndex, mCurrentCounter, allCount and isErr
 * between initAdapterData and the up-fetch listener. Taps on product messages open detail
 * activities chosen by product and lesson type. One case first fetches room data and then, by
 * start and end time, opens the live stream (perhaps after a password check) or a replay.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.AudioInfoListActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.LiveTextActivity;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.activity.old_activity.VodPlayActivity;
import tech.garrador.fafa.adapter.LiveTextMultipleItemQuickAdapter;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.entity.LiveLecRoom;
import tech.garrador.fafa.entity.LiveTextMessage;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LiveTextSendMessageCallback;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.PayDialog;

/**
 * Only a LiveTextActivity host registers this fragment for pushed messages, in onAttach; under any
 * other host the callbacks are never wired.
 */
public class LiveTextFragment extends BaseFragment implements LiveTextSendMessageCallback {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * The adapter is built on liveTextMessages, but setNewData on the first history page hands it
     * the response list instead.
     */
    private LiveTextMultipleItemQuickAdapter quickAdapter;
    private List<LiveTextMessage> liveTextMessages;
    /**
     * Holds the last password typed into the pay dialog and is forwarded to VodPlayActivity; stays
     * empty when no dialog was used.
     */
    private String roomPassword = "";


    /**
     * History query parameters (roomId, messageMode), built once and reused for every page
     * request.
     */
    private Map<String, Object> map;
    /**
     * One-based page number: page 1 replaces the adapter data, higher pages are inserted at the
     * top.
     */
    private int pageIndex = 1;
    /**
     * Items per history request, and also the size below which up-fetch is switched off.
     */
    private final int pageSize = 4;
    /**
     * Adapter size after the last successful page, compared with allCount to know when every
     * message is loaded.
     */
    private int mCurrentCounter = 0;
    private int lectureId;
    /**
     * Starts true and is set true after each successful page; set false when a request fails or is
     * skipped offline, which makes the next up-fetch step pageIndex back instead of loading.
     */
    private Boolean isErr = true;//是否请求出错
    /**
     * Total from the X-Total-Count header, or the loaded count when the header is absent, which
     * ends paging.
     */
    private int allCount = 0;
    /**
     * Cleared on the first history load so onResume fetches history only once per fragment
     * instance.
     */
    private boolean isFirstGetData = true;
    private int mToPosition;
    /**
     * Set when the target lies below the visible items; the scroll listener then finishes the move
     * once the first scroll stops.
     */
    private boolean mShouldScroll;
    /**
     * Root view kept across onCreateView calls so the list and its loaded data survive view
     * re-creation.
     */
    private View mLayoutView;

    /**
     * The id travels in the arguments bundle under "extra_id" so it survives fragment re-creation;
     * onCreate reads it back.
     */
    public static LiveTextFragment newInstance(int lectureId) {
        LiveTextFragment fragment = new LiveTextFragment();
        Bundle args = new Bundle();
        args.putInt("extra_id", lectureId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lectureId = getArguments().getInt("extra_id");
        }
    }

    @Override
    protected void initView() {
        liveTextMessages = new ArrayList<>();
        quickAdapter = new LiveTextMultipleItemQuickAdapter(getActivity(), liveTextMessages);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(quickAdapter);
        //每次结束滚动都会调用该函数，内部判断是否需要平滑滚动
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clearing the flag before the call lets smoothMoveToPosition set it again if the
                // target is still below the visible items.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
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
    protected void setViewData() {

    }

    @Override
    protected void setListener() {
        quickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child-view click opens the item's image list in PhotosActivity, starting
                // from the first image.
                LiveTextMessage item = (LiveTextMessage) adapter.getData().get(position);
                ArrayList<String> strings = (ArrayList<String>) item.getImages();
                Intent intent = new Intent();
                intent.putExtra("index", 0);
                intent.putStringArrayListExtra("infos", strings);
                intent.setClass(getActivity(), PhotosActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        });

        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveTextMessage item = (LiveTextMessage) adapter.getData().get(position);
                // Only messages of type 5 carry a product and react to taps; other types are
                // ignored.
                if (item.getMessageType() == 5) {
                    LiveTextMessage.ProductBean productEntity = item.getProduct();
                    int lessonType = productEntity.getLessonTypeId();
                    int productType = productEntity.getProductTypeId();
                    int productId = productEntity.getProductId();
                    Intent intent = new Intent();

                    // Every branch passes productId as "extra_id"; a productType or lessonType
                    // with no matching branch does nothing. For example productType 101 with
                    // lessonType 3 opens AudioPlayActivity with fromWhere "liveTextProduct".
                    switch (productType) {
                        case 1:
                            intent.setClass(getActivity(), ArticleActivity.class);
                            intent.putExtra("extra_id", productId);
                            getActivity().startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(getActivity(), StoreDownloadActivity.class);
                            intent.putExtra("extra_id", productId);
                            getActivity().startActivity(intent);
                            break;
                        case 101:
                            // This case starts no activity here: it fetches room data, and
                            // ToWatchVodLive picks the screen when the response arrives.
                            if (lessonType == 1) {
//                                直播间
                                getLiveChatRoomProduct(productId);
                            } else if (lessonType == 2) {
                                intent.setClass(getActivity(), ProductActivity.class);
                                intent.putExtra("extra_id", productId);
                                getActivity().startActivity(intent);
                            } else if (lessonType == 3) {
                                intent.setClass(getActivity(), AudioPlayActivity.class);
                                intent.putExtra("extra_id", productId);
                                intent.putExtra("fromWhere", "liveTextProduct");
                                getActivity().startActivity(intent);
                            }
                            break;
                        case 102:

                            if (lessonType == 1 || lessonType == 2) {
//                                组合课程
                                intent.setClass(getActivity(), ProductGroupsActivity.class);
                                intent.putExtra("extra_id", productId);
                                getActivity().startActivity(intent);
                            } else if (lessonType == 3) {
//                                有声书
                                intent.setClass(getActivity(), AudioInfoListActivity.class);
                                intent.putExtra("extra_id", productId);
                                getActivity().startActivity(intent);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned again; ButterKnife binds just once, on first inflation.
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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_live_text, container, false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LiveTextActivity) {
            LiveTextActivity activity = (LiveTextActivity) context;
            activity.setSendMessageCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof LiveTextActivity) {
            LiveTextActivity textActivity = (LiveTextActivity) getActivity();
//            如果不是直播中并且是第一次进来
            if (!textActivity.isLiving() && isFirstGetData) {
                // Cleared inside getLiveTextHistoryMessage, isFirstGetData keeps later resumes
                // from loading history again; a room that is live gets no history here.
                getLiveTextHistoryMessage(textActivity.getRoomId());
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void sendMessage(String msg) {
        LogUtils.e("我接收到了消息：" + msg);
        // The JSON text is parsed into a message, appended at the end, and the list scrolls to
        // that new last position.
        LiveTextMessage entity = new LiveTextMessage();
        entity = FastJsonPaser.parse(msg, LiveTextMessage.class);
        quickAdapter.addData(entity);
        smoothMoveToPosition(rvList, quickAdapter.getData().size() - 1);
    }

    @Override
    public void sendMessage(List<LiveTextMessage> list) {
        // Appends the whole list and scrolls to the last item; for example 10 shown plus 3 new
        // scrolls to position 12.
        quickAdapter.addData(list);
        smoothMoveToPosition(rvList, quickAdapter.getData().size() - 1);
    }

    @Override
    public void deleteMessage(int msgId) {
        // Scans front to back and removes only the first message whose contentId matches; no
        // match, an empty list or an adapter not yet created leaves everything unchanged.
        if (quickAdapter != null) {
            List<LiveTextMessage> datas = quickAdapter.getData();
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    LiveTextMessage item = datas.get(i);
                    if (item.getContentId() == msgId) {
                        quickAdapter.remove(i);
                        return;
                    }
                }
            }
        }
    }

    // 获取直播图文历史消息
    private void getLiveTextHistoryMessage(int roomId) {
        // isFirstGetData is cleared before anything else so a second resume cannot start another
        // history load; page 1 is requested, then the up-fetch listener is installed.
        isFirstGetData = false;
        map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("messageMode", 1);
        initAdapterData();
        //上拉加载，到顶了，再加载
        quickAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {

                quickAdapter.setUpFetchEnable(true);
                // Fewer than pageSize items means even the first page came back short, so no
                // further pages exist; for example 3 messages with pageSize 4 switches up-fetch
                // off.
                if (quickAdapter.getData().size() < pageSize) {
                    quickAdapter.setUpFetchEnable(false);
                } else {
                    // Stops once every message is loaded; for example allCount 10 with pages of 4,
                    // 4 and 2 gives a counter of 10 after page 3.
                    if (mCurrentCounter >= allCount) {
                        quickAdapter.setUpFetchEnable(false);
                    } else {
                        // After a failure no request is made: pageIndex goes back one so the next
                        // pull increments it to the failed page again and retries it. For example,
                        // page 3 fails, pageIndex becomes 2, the next pull requests 3.
                        if (isErr) {
                            pageIndex++;
                            initAdapterData();
                        } else {
                            isErr = true;
                            pageIndex--;

                        }
                    }
                }

            }
        });

    }

    /**
     * 获取直播间的产品信息
     *
     * @param productId
     */
    private void getLiveChatRoomProduct(int productId) {
        // A successful response with a body goes to ToWatchVodLive, a null body is dropped
        // silently, and a non-success status is passed to onError, which toasts the response
        // message.
        NetWorkManager.getRequestApi().getLiveChatRoomInfo(getHeaders("fafa-app"), productId)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<LiveChatRoomProducts>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<LiveChatRoomProducts> response) {
                        if (response.isSuccessful()) {
                            LiveChatRoomProducts data = response.body();
                            if (data != null) {
                                ToWatchVodLive(data);
                            }
                        } else {
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startLiveRoomActivity(LiveChatRoomProducts data) {
        // The live screen needs room data; without it only a toast is shown. roomPassword goes
        // along as "password", and "extra_type" carries the product id.
        Intent intent = new Intent(getActivity(), VodPlayActivity.class);
        if (data.getRoom() != null) {
            intent.putExtra("extra_type", data.getProductId());
            intent.putExtra("pullStreamUrl", data.getRoom().getPullStreamUrl());
            intent.putExtra("lectureName", data.getLecture().getLectureName());
            intent.putExtra("avatar", data.getLecture().getAvatarPic6());
            intent.putExtra("fansCount", data.getLecture().getFansCount());
            intent.putExtra("followed", data.getLecture().isFollowed());
            intent.putExtra("lectureId", data.getLectureID());
            intent.putExtra("roomId", data.getRoom().getRoomId());
            intent.putExtra("password", roomPassword);
            startActivity(intent);
        } else {
            ToastUtil.showToast("直播间尚未开播，请稍后重试");
        }
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Example: items 5 to 9 visible and position 7 gives movePosition 2, and scrolling by
            // that child's top brings item 7 to the top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * description：根据开播时间进入直播间或回放
     */
    private void ToWatchVodLive(LiveChatRoomProducts data) {
        // Chooses by time: not yet started shows the start time; started and not ended opens the
        // live room if it is pulling, through the password dialog when the room is encoded and not
        // bought; ended opens the replay.
        String startTime = data.getServerStartTime();
        String endTime = data.getServerEndTime();
        boolean isBefore = DateTimeUtils.IsBeforeNowDate(startTime);
        if (!isBefore) {
            // The start time is converted from the "yyyy-MM-dd'T'HH:mm:ss'Z'" form to "HH:mm" for
            // the message.
            ToastUtil.showToast("本直播间" + DateTimeUtils.dateFormat(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm") + "开播 敬请期待");

        } else if (isBefore && !DateTimeUtils.IsBeforeNowDate(endTime)) {
            //已开播未结束
            if (data.getRoom() != null && data.getRoom().isIsPulling()) {
                if (data.getRoom().isEncode() && !data.getRoom().isIsBought()) {
                    //需密码
                    showInputPasswordOrBuyDialog(data);

                } else {
                    //不需密码
                    startLiveRoomActivity(data);
                }
            } else {
                ToastUtil.showToast("直播间正在准备 稍等一下");
            }
        } else if (DateTimeUtils.IsBeforeNowDate(endTime)) {
            //已结束
            startLessonPlayActivity(data);
        }
    }

    /**
     * description:展示输入密码或购买对话框
     */
    private void showInputPasswordOrBuyDialog(LiveChatRoomProducts data) {
        // The pay button only shows a toast. The sure button checks the password on the server
        // and, when the check succeeds, opens the room.
        final PayDialog payDialog = new PayDialog(getActivity(), R.style.translucent);
        payDialog.setOnPayListener(new PayDialog.OnPayListener() {
            @Override
            public void onClickPay() {
                ToastUtil.showToast("本直播间暂不开放在线购买，若需购买请联系客服人员");
            }

            @Override
            public void onClickSure(String password) {
                // Stored before the server check, so the typed password is what
                // startLiveRoomActivity forwards once the check succeeds.
                roomPassword = password;
                //判断密码
                NetWorkManager.getRequestApi().judgePassword(data.getRoom().getRoomId(), password)
                        .compose(bindToLifecycle())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Observer<Response<LiveLecRoom.RoomBean>>() {


                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Response<LiveLecRoom.RoomBean> response) {
                                if (response.isSuccessful()) {
                                    payDialog.dismiss();
                                    LiveLecRoom.RoomBean bean = response.body();
                                    if (bean != null) {
                                        //进入房间
                                        data.getRoom().setPullStreamUrl(bean.getPullStreamUrl());
                                        startLiveRoomActivity(data);
                                    } else {
                                        onError(new Throwable("未知错误"));
                                    }
                                } else {
                                    // msg stays empty if the error body cannot be read or has no
                                    // errorMsg, and the alert is still shown.
                                    String msg = "";
                                    try {
                                        msg = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
                                    ab.setMessage(msg);
                                    ab.setTitle("温馨提示");
                                    ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    ab.show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });


            }
        });
        payDialog.show();
    }

    private void startLessonPlayActivity(LiveChatRoomProducts data) {
        // The link only decides whether a replay exists; ProductActivity receives the product id,
        // not the link.
        String link = data.getLink();
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(getActivity(), ProductActivity.class);
            intent.putExtra("extra_id", data.getProductId());
            startActivity(intent);

        } else {
            ToastUtil.showToast("回放记录正在努力上传，请稍候再来看看");
        }
    }


    //初始化数据，然后转为主线程
    private void initAdapterData() {
        // Without a connection no request is sent and up-fetching is never switched on.
        if (Utility.isInternetAvailable(getActivity())) {
            // Marks an up-fetch as running; onComplete or onError clears it.
            quickAdapter.setUpFetching(true);
            NetWorkManager.getRequestApi().getTextLivesHistroy(getHeaders("fafa-app"), map, pageIndex, pageSize)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<LiveTextMessage>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<List<LiveTextMessage>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                // Reversing each page and inserting later pages at index 0 puts
                                // page 2 above page 1. For example, page 1 [a,b,c,d] shows
                                // d,c,b,a; page 2 [e,f,g,h] then gives h,g,f,e,d,c,b,a.
                                Collections.reverse(response.body());
                                if (pageIndex == 1) {

                                    quickAdapter.setNewData(response.body());

                                } else {
                                    quickAdapter.addData(0, response.body());
                                }

                                mCurrentCounter = quickAdapter.getData().size();
                                quickAdapter.setUpFetchEnable(true);

                                // Without the header allCount equals the loaded count, so the next
                                // pull past the top ends paging.
                                if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                    allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                } else {
                                    allCount = mCurrentCounter;
                                }
                                isErr = true;
                            } else {
                                // A failed status or null body goes through this observer's own
                                // onError, so isErr and the fetching flag are handled in one
                                // place.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Makes the next up-fetch step pageIndex back so the failed page is
                            // requested again on the following pull.
                            isErr = false;
                            quickAdapter.setUpFetching(false);
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            quickAdapter.setUpFetching(false);
                        }
                    });

        } else {
            // When offline, no request is made and the page counts as failed.
            isErr = false;
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

}
