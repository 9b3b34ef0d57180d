/*
 * Lists live rooms in a time window as two sections, rooms that are streaming now and all others.
 * A tap on a streaming room leads to the live player, a password dialog, a replay screen or a
 * toast, depending on the room's times and flags. The layout is inflated and bound once in
 * onCreateView; initView wires up both lists, and initData registers pull-to-refresh and sends the
 * first request. That request is repeated on refresh and whenever the fragment is reported
 * visible. Each response is split into livePlan and unlive by the room's pulling flag, and these
 * lists feed their own adapters and decide whether the section titles and an empty-state layout
 * show.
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
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.VodPlayActivity;
import tech.garrador.fafa.adapter.LivePlanSectionListAdapter;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.entity.LiveLecRoom;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.view.PayDialog;

public class LivePreviewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_live)
    SwipeRefreshLayout srlLive;
    @BindView(R.id.rv_living)
    RecyclerView rvLiving;
    @BindView(R.id.rv_unlive)
    RecyclerView rvUnlive;
    @BindView(R.id.ll_friend_pages)
    LinearLayout llFriendPages;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_living_title)
    AppCompatTextView tvLivingTitle;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_unlive_title)
    AppCompatTextView tvUnliveTitle;
    /**
     * Cached root view, reused by onCreateView when the fragment's view is recreated.
     */
    private View mLayoutView;
    //直播预告
    private List<LiveChatRoomProducts> livePlan = new ArrayList<>();
    /**
     * Both adapters start on these empty lists. Each successful response assigns fresh lists to
     * livePlan and unlive and passes them in, so these fields hold the lists most recently handed
     * to the adapters.
     */
    private LivePlanSectionListAdapter livePlanListAdapter = new LivePlanSectionListAdapter(getBaseActivity(), livePlan);
    private List<LiveChatRoomProducts> unlive = new ArrayList<>();
    private LivePlanSectionListAdapter unlivePlanListAdapter = new LivePlanSectionListAdapter(getBaseActivity(), unlive);
    /**
     * Holds the last password typed into the dialog, stored before the server checks it. It is
     * sent with every player launch, so it stays empty until the dialog is used and afterwards
     * holds the latest entry, whether or not that entry passed.
     */
    private String roomPassword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInstance() {
    }

    @Override
    protected void initView() {
        initPlanLiveView();
        srlLive.setColorSchemeResources(R.color.gray_light);
    }

    //设置预告的view
    private void initPlanLiveView() {
        rvLiving.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so this list does not claim scroll gestures for itself,
        // and setHasFixedSize tells RecyclerView that changes to its items do not change its own
        // size.
        rvLiving.setNestedScrollingEnabled(false);
        rvLiving.setHasFixedSize(true);
        rvLiving.setAdapter(livePlanListAdapter);
        livePlanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps in the streaming section go through the time and room checks in
                // setAdapterItemClickListener.
                LiveChatRoomProducts liveChatRoomProducts = (LiveChatRoomProducts) adapter.getData().get(position);
                setAdapterItemClickListener(liveChatRoomProducts);
            }
        });

        rvUnlive.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvUnlive.setNestedScrollingEnabled(false);
        rvUnlive.setHasFixedSize(true);
        rvUnlive.setAdapter(unlivePlanListAdapter);
        unlivePlanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps in the other section skip those checks and open the room's detail screen
                // with only the product id.
                LiveChatRoomProducts liveChatRoomProducts = (LiveChatRoomProducts) adapter.getData().get(position);
                FFJumpManager.courseListJumpToLiveRoomDetail((BaseActivity) getActivity(), liveChatRoomProducts.getProductId());
            }
        });
    }

    @Override
    protected void setViewData() {
    }

    @Override
    protected void initData() {
        // The refresh listener is registered here, so pull-to-refresh does nothing until initData
        // has run.
        srlLive.setOnRefreshListener(this);
        initPlanLiveData();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds the views only on the first call. Later calls reuse the cached view
        // after detaching it from its previous parent, since a view that has a parent cannot be
        // added again, so the bound fields and adapter data carry over.
        if (mLayoutView != null) {
            ViewGroup viewGroup = (ViewGroup) mLayoutView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_preview, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the views are bound, in which case srlLive is still null;
            // the request is sent regardless.
            if (srlLive != null) {
                srlLive.setRefreshing(true);
            }
            initPlanLiveData();
        }
    }

    private void initPlanLiveData() {
        // 创建一个HashMap
        Map<String, Object> requestParams = new HashMap<>();
        // 添加请求参数
        requestParams.put("pageIndex", 1);
        // One page of at most 50 rooms; rooms beyond that are not fetched.
        requestParams.put("pageSize", 50);
        // The window starts at the current time and ends at the value addDateNum returns for an
        // offset of 7. Both use the same pattern, in which the quoted Z is a literal letter.
        requestParams.put("startTime", DateTimeUtils.currrentDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        requestParams.put("endTime", DateTimeUtils.addDateNum("yyyy-MM-dd'T'HH:mm:ss'Z'", 7));
        // Logs the two window bounds joined by >>>>.
        LogUtils.e(DateTimeUtils.currrentDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'") + ">>>>" + DateTimeUtils.addDateNum("yyyy-MM-dd'T'HH:mm:ss'Z'", 7));
        NetWorkManager.getRequestApi()
                .getLiveChatRoomProducts(getHeaders("fafa-app"), requestParams)
                .compose(this.<Response<List<LiveChatRoomProducts>>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<List<LiveChatRoomProducts>>>applySchedulers())
                .subscribe(new Observer<Response<List<LiveChatRoomProducts>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (srlLive != null) {
                            srlLive.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(Response<List<LiveChatRoomProducts>> listResponse) {
                        if (listResponse.isSuccessful()) {
                            List<LiveChatRoomProducts> planvSLiveRoomList = listResponse.body();
                            // Fresh lists are made for every successful response, so a refresh
                            // replaces both sections instead of adding to them.
                            livePlan = new ArrayList<>();
                            unlive = new ArrayList<>();
                            if (planvSLiveRoomList != null && planvSLiveRoomList.size() > 0) {
                                for (LiveChatRoomProducts product : planvSLiveRoomList) {
                                    // A product with no room, or whose room is not pulling a
                                    // stream, goes to the second section. For example, three
                                    // products whose rooms are pulling, not pulling and null give
                                    // livePlan one item and unlive two, so both titles and
                                    // dividers show.
                                    if (product.getRoom() != null) {
                                        if (product.getRoom().isIsPulling()) {
                                            livePlan.add(product);
                                        } else {
                                            unlive.add(product);
                                        }
                                    } else {
                                        unlive.add(product);
                                    }
                                }
                                // Hides the empty-state layout once at least one product has
                                // arrived. Each section's title and divider show only if that
                                // section has items, but its adapter gets the list either way, so
                                // an empty section is cleared.
                                llFriendPages.setVisibility(View.GONE);
                                if (livePlan != null && livePlan.size() > 0) {
                                    line1.setVisibility(View.VISIBLE);
                                    tvLivingTitle.setVisibility(View.VISIBLE);
                                    livePlanListAdapter.setNewLiveData(livePlan);
                                } else {
                                    line1.setVisibility(View.GONE);
                                    tvLivingTitle.setVisibility(View.GONE);
                                    livePlanListAdapter.setNewLiveData(livePlan);
                                }
                                if (unlive != null && unlive.size() > 0) {
                                    line2.setVisibility(View.VISIBLE);
                                    tvUnliveTitle.setVisibility(View.VISIBLE);
                                    unlivePlanListAdapter.setNewLiveData(unlive);
                                } else {
                                    line2.setVisibility(View.GONE);
                                    tvUnliveTitle.setVisibility(View.GONE);
                                    unlivePlanListAdapter.setNewLiveData(unlive);
                                }
                            } else {
                                // A null or empty body shows the empty-state layout and clears
                                // both adapters; the section titles keep the visibility they
                                // already had.
                                llFriendPages.setVisibility(View.VISIBLE);
                                livePlanListAdapter.setNewLiveData(livePlan);
                                unlivePlanListAdapter.setNewLiveData(unlive);
                            }
                        } else {
                            // A non-2xx response is passed to this observer's onError with its
                            // HTTP message, which stops the spinner and shows that message in a
                            // toast.
                            onError(new Throwable(listResponse.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (srlLive != null) {
                            srlLive.setRefreshing(false);
                        }
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (srlLive != null) {
                            srlLive.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        initPlanLiveData();
    }

    /*弹出输入密码或者购买的窗口*/
    private void showInputPasswordOrBuyDialog(LiveChatRoomProducts liveRoom) {
        // Shows the pay dialog for an encrypted room the user has not bought. Its pay button only
        // shows a toast. Confirming sends the typed password and the room id to judgePassword; on
        // success the returned pull stream URL is copied into liveRoom's room before the player
        // opens and reads it. After a rejected password the dialog stays open, so the user can try
        // again.
        PayDialog payDialog = new PayDialog(getActivity(), R.style.PayDialogStyle);
        payDialog.setOnPayListener(new PayDialog.OnPayListener() {
            @Override
            public void onClickPay() {
                ToastUtil.showToast("本直播间暂不开放在线购买，若需购买请联系客服人员");
            }

            @Override
            public void onClickSure(String password) {
                roomPassword = password;
                //点击确定保存密码且校验正确之后，直播列表要能进入房间直播
                NetWorkManager.getRequestApi()
                        .judgePassword(liveRoom.getRoom().getRoomId(), password)
                        .compose(LivePreviewFragment.this.<Response<LiveLecRoom.RoomBean>>bindToLifecycle())
                        .compose(SchedulerProvider.getInstance().<Response<LiveLecRoom.RoomBean>>applySchedulers())
                        .subscribe(new Observer<Response<LiveLecRoom.RoomBean>>() {
                            @Override
                            public void onNext(Response<LiveLecRoom.RoomBean> wSResponse) {
                                if (wSResponse.isSuccessful()) {
                                    // Dismissed only on a 2xx reply and before the body is
                                    // checked; if the body is then null, the case ends in onError
                                    // with a toast.
                                    payDialog.dismiss();
                                    LiveLecRoom.RoomBean data = wSResponse.body();
                                    if (data != null) {
                                        // Must come before startLiveRoomActivity, which puts this
                                        // URL into the intent.
                                        liveRoom.getRoom().setPullStreamUrl(data.getPullStreamUrl());
                                        startLiveRoomActivity(liveRoom);
                                    } else {
                                        onError(new Throwable("未知错误"));
                                    }
                                } else {
                                    String errorModel = "";
                                    try {
                                        // The server's error body is parsed for its errorMsg key;
                                        // if reading or parsing throws, the alert is shown with an
                                        // empty message.
                                        String error = wSResponse.errorBody().string();
                                        errorModel = FastJsonPaser.parseKeyValue(error, "errorMsg");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        errorModel = "";
                                    }
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage(errorModel);
                                    builder.setTitle("温馨提示");
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network failures and the null-body case end here with only a
                                // toast; the pay dialog stays open.
                                ToastUtil.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                        });
            }
        });
        payDialog.show();
    }


    /**
     * Opens the product screen for a room whose end time has passed, but only when the product has
     * a link. The link itself is not passed, only the product id under extra_id. Without a link, a
     * toast asks the user to come back later.
     */
    private void startLessonPlayActivity(LiveChatRoomProducts liveChatRoomProducts) {
        if (!TextUtils.isEmpty(liveChatRoomProducts.getLink())) {
            Intent vodIntent = new Intent(getActivity(), ProductActivity.class);
            vodIntent.putExtra("extra_id", liveChatRoomProducts.getProductId());
            startActivity(vodIntent);
        } else {
            ToastUtil.showToast("回放记录正在努力上传，请稍候再来看看");
        }
    }

    /**
     * Starts the player with the product id under extra_type, plus room, lecturer and password
     * extras. It expects getRoom() and getLecture() to be non-null, and it sends whatever pull
     * stream URL the room holds at that moment, either from the list response or from a successful
     * password check.
     */
    private void startLiveRoomActivity(LiveChatRoomProducts liveRoom) {
        Intent intent = new Intent(getActivity(), VodPlayActivity.class);
        intent.putExtra("extra_type", liveRoom.getProductId());
        intent.putExtra("pullStreamUrl", liveRoom.getRoom().getPullStreamUrl());
        intent.putExtra("lectureName", liveRoom.getLecture().getLectureName());
        intent.putExtra("avatar", liveRoom.getLecture().getAvatar());
        intent.putExtra("fansCount", liveRoom.getLecture().getFansCount());
        intent.putExtra("followed", liveRoom.getLecture().isFollowed());
        intent.putExtra("lectureId", liveRoom.getLectureID());
        intent.putExtra("roomId", liveRoom.getRoom().getRoomId());
        intent.putExtra("password", roomPassword);
        startActivity(intent);
    }

    //列表点击响应
    private void setAdapterItemClickListener(LiveChatRoomProducts liveRoom) {
        // Decides what a tap on a streaming room does from IsBeforeNowDate on its server start and
        // end times. If the start is not before now, a toast shows the start time reformatted to
        // HH:mm. If the start is before now and the end is not, the room checks below run.
        // Otherwise the end is before now and the replay screen opens.
        String startTime = liveRoom.getServerStartTime();
        String endTime = liveRoom.getServerEndTime();
        if (!DateTimeUtils.IsBeforeNowDate(startTime)) {
            ToastUtil.showToast("本直播间" + DateTimeUtils.dateFormat(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm") + "开播 敬请期待");
        } else {
            if (DateTimeUtils.IsBeforeNowDate(startTime) && !DateTimeUtils.IsBeforeNowDate(endTime)) {
                // Inside the window, a missing room or a room not pulling a stream gets a toast
                // asking the user to wait. A pulling room opens directly unless it is encrypted
                // and not bought, in which case the password dialog shows; an encrypted room that
                // was bought skips the password.
                if (liveRoom.getRoom() != null) {
                    //判断是否要拉流
                    if (liveRoom.getRoom().isIsPulling()) {
                        //判断状态
                        if (liveRoom.getRoom().isEncode()) {
                            if (liveRoom.getRoom().isIsBought()) {//加密了，购买了，判断密码是否输入了，输没输都跳转
                                startLiveRoomActivity(liveRoom);
                            } else {//加密了，没购买，输入密码校验，校验通过就跳转，没输入就弹出输入框
                                showInputPasswordOrBuyDialog(liveRoom);
                            }
                        } else {//没加密，跳转
                            startLiveRoomActivity(liveRoom);
                        }
                    } else {
                        ToastUtil.showToast("直播间正在准备 稍等一下");
                    }
                } else {
                    ToastUtil.showToast("直播间正在准备 稍等一下");
                }
            } else {
                if (DateTimeUtils.IsBeforeNowDate(endTime)) {
                    startLessonPlayActivity(liveRoom);
                }
            }
        }
    }
}
