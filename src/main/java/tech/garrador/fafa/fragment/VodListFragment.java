/*
 * Shows a paged, pull-to-refresh list of lecture rooms and routes a tap either straight into the
 * playback activity or through a password dialog for encoded rooms not yet bought. The layout is
 * inflated once and cached, and ButterKnife binds the views to it. initView then connects the
 * adapter's load-more, item-click and child-click callbacks to this fragment. Refresh resets
 * pageIndex to 1 and runs on every onResume, while load-more advances pageIndex; both hand the
 * page to getLiveRooms. The password typed in the dialog is kept in a field and forwarded to the
 * playback activity as an extra.
 */
package tech.garrador.fafa.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import tech.garrador.fafa.activity.old_activity.VodPlayActivity;
import tech.garrador.fafa.adapter.VodListAdapter;
import tech.garrador.fafa.entity.LiveLecRoom;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.PayDialog;

public class VodListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.v_main_title_tv_text)
    TextView tvTitleText;
    @BindView(R.id.rv_live)
    RecyclerView rvVodList;
    @BindView(R.id.srl_live)
    SwipeRefreshLayout srlLive;
    private View mLayoutView;

    /**
     * Backing list given to the adapter at construction; the click handlers read the adapter's
     * getData() rather than this field.
     */
    private List<LiveLecRoom> liveLecRooms = new ArrayList<>();
    /**
     * Built at field initialisation with the application context, so it exists before any view is
     * bound.
     */
    private VodListAdapter vodListAdapter = new VodListAdapter(FafaApplication.getInstance(), liveLecRooms);
    /**
     * Page number starting at 1, reset to 1 by onRefresh and incremented by onLoadMoreRequested.
     */
    private int pageIndex = 1;
    /**
     * Compared with allCount in onLoadMoreRequested: once it reaches allCount, load-more reports
     * the end.
     */
    private int mCurrentCounter = 0;
    /**
     * When true, a load-more request fetches the next page; when false, the request only sets it
     * back to true without fetching.
     */
    private Boolean isErr = true;
    private int allCount = 0;
    private Boolean isBought = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // On a repeat call the cached view may still sit in its old parent, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            // Binding happens only on first inflation, so the bound fields keep pointing at the
            // same cached views when the view is requested again.
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private final int productId = 23;


    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.v_activity, container, false);
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initView() {
        tvTitleText.setText("直播间");
        rvVodList.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip re-measuring.
        rvVodList.setHasFixedSize(true);
        srlLive.setOnRefreshListener(this);
        srlLive.setColorSchemeResources(R.color.C0D84B1);
        // The RecyclerView is passed so the adapter can raise onLoadMoreRequested as the list
        // scrolls.
        vodListAdapter.setOnLoadMoreListener(this, rvVodList);
        vodListAdapter.setOnItemClickListener(this);
        vodListAdapter.setOnItemChildClickListener(this);
        rvVodList.setAdapter(vodListAdapter);
    }

    @Override
    protected void initData() {
        // Loads whatever pageIndex holds, which is 1 unless load-more has already advanced it.
        getLiveRooms(pageIndex);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 reloads, so a scroll cannot ask for a later page
        // during the refresh.
        vodListAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        getLiveRooms(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Three outcomes. A room that is not encoded, or encoded and bought, opens playback. An
        // encoded room that is not bought opens the password dialog. A missing room shows a toast
        // whose text depends on whether a product is attached. For example, isEncode() true with
        // isBought() false goes to the dialog.
        List<LiveLecRoom> data = adapter.getData();
        final LiveLecRoom liveRoom = data.get(position);
        LiveLecRoom.RoomBean roomBean = liveRoom.getRoom();
        if (null != roomBean) {
            if (roomBean.isEncode()) {
                if (!roomBean.isBought()) {
                    //加密房间且未购买
                    showInputPasswordOrBuyDialog(liveRoom);
                } else {
                    //已加密且已购买
                    startLiveRoomActivity(liveRoom);
                }
            } else {
                //未加密
                startLiveRoomActivity(liveRoom);
            }
        } else {
            //未找到该视频资源
            if (liveRoom.getProduct() != null) {
                //未购买
                ToastUtil.showToast(getActivity(),getResources().getString(R.string.error_not_find_video_or_need_buy));
            }else{
                //未找到
                ToastUtil.showToast(getActivity(),getResources().getString(R.string.error_not_find_video));
            }
        }

    }

    /**
     * Expects liveRoom to have a room, since it is dereferenced here. The product may be absent.
     */
    private void startLiveRoomActivity(LiveLecRoom liveRoom) {
        Intent intent = new Intent(getActivity(), VodPlayActivity.class);
        // extra_type is added only when a product exists, so the receiving activity must treat it
        // as optional.
        if (liveRoom.getProduct() != null) {
            intent.putExtra("extra_type", liveRoom.getProduct().getProductId());
        }
        intent.putExtra("pullStreamUrl", liveRoom.getRoom().getPullStreamUrl());
        intent.putExtra("lectureName", liveRoom.getLectureName());
        intent.putExtra("avatar", liveRoom.getAvatarPic6());
        intent.putExtra("fansCount", liveRoom.getFansCount());
        intent.putExtra("followed", liveRoom.isFollowed());
        intent.putExtra("lectureId", liveRoom.getLectureId());
        intent.putExtra("roomId", liveRoom.getRoom().getRoomId());
        intent.putExtra("password", roomPassword);
        startActivity(intent);
    }

    /**
     * Holds the last password entered in this fragment's dialog, or the empty string if none was
     * entered; startLiveRoomActivity forwards it whichever room is opened.
     */
    private String roomPassword = "";

    private void showInputPasswordOrBuyDialog(final LiveLecRoom liveRoom) {
        // A new dialog is built on each tap. Its pay button only shows a toast, and its confirm
        // button sends the password to the server for checking.
        final PayDialog payDialog = new PayDialog(getActivity(), R.style.dialog);
        payDialog.setOnPayListener(new PayDialog.OnPayListener() {
            @Override
            public void onClickPay() {
                ToastUtil.showToast("本直播间暂不开放购买，若需购买请联系客服人员");
            }

            @Override
            public void onClickSure(String password) {
                // Stored before the request so startLiveRoomActivity can forward it if the server
                // accepts it.
                roomPassword = password;
                NetWorkManager.getRequestApi().judgePassword(liveRoom.getRoom().getRoomId(), roomPassword)
                        .compose(bindToLifecycle())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Observer<Response<LiveLecRoom.RoomBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Response<LiveLecRoom.RoomBean> response) {
                                // A 2xx response means the password was accepted. Its body is a
                                // room with the playback details, which replaces the list item's
                                // room before playback starts.
                                if (response.isSuccessful()) {
                                    ToastUtil.showToast(FafaApplication.getInstance(), "密码输入正确，正在进入直播间");
                                    payDialog.dismiss();

                                    LiveLecRoom.RoomBean newRoomBean = new LiveLecRoom.RoomBean();
                                    // A successful response with no body is passed to onError,
                                    // which shows its message as a toast.
                                    if (null == (newRoomBean = response.body())) {
                                        onError(new Throwable("未知错误"));
                                        return;
                                    }
                                    // This changes the shared list item, so later taps on the same
                                    // row see the new room.
                                    liveRoom.setRoom(newRoomBean);

                                    startLiveRoomActivity(liveRoom);
                                } else {
                                    // For a non-2xx response, errorMsg is read from the JSON error
                                    // body. If reading or parsing throws, the alert shows an empty
                                    // message.
                                    String errorMsg = "";
                                    try {
                                        errorMsg = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage(errorMsg);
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
                                // Handles both request failures and the empty-body case passed on
                                // from onNext.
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


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while the load-more decision runs and turned back on
        // before this method returns.
        srlLive.setEnabled(false);
        // Checks run in order. Fewer than 10 loaded items ends loading, and so does
        // mCurrentCounter reaching allCount. Otherwise a page is fetched only if isErr is true.
        // Example: 25 items, mCurrentCounter 20, allCount 30 and isErr true fetch page pageIndex +
        // 1.
        if (vodListAdapter.getData().size() < 10) {
            vodListAdapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= allCount) {
                vodListAdapter.loadMoreEnd(true);
            } else {
                if (isErr) {
                    pageIndex += 1;
                    getLiveRooms(pageIndex);
                } else {
                    isErr = true;
                }
            }
        }
        srlLive.setEnabled(true);
    }

    /**
     * Handles only the follow button. For a logged-in user it calls the unfollow or follow method
     * with the lecture id, flips the follow flag and writes the item back at the same position. A
     * tap from a logged-out user does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveLecRoom> data = adapter.getData();
       final LiveLecRoom liveLecRoom = data.get(position);
        switch (view.getId()) {
            case R.id.v_item_live_follow:
                if (Utility.isLogin(getActivity())) {
                    if (liveLecRoom.isFollowed()) {
                        followDelLec(liveLecRoom.getLectureId());
                        // The local flag is flipped right away and does not wait for a server
                        // reply.
                        liveLecRoom.setFollowed(false);
                    } else {
                        followLec(liveLecRoom.getLectureId());
                        liveLecRoom.setFollowed(true);
                    }
                    adapter.setData(position, liveLecRoom);
                }
                break;
        }
    }

    /**
     * Receives the page chosen by initData, onRefresh (always 1) or onLoadMoreRequested (the
     * advanced pageIndex).
     */
    private void getLiveRooms(final int nextRequestPage) {
    }

    private void followDelLec(int followID) {
    }

    private void followLec(int followID) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, and the page position reached by load-more is dropped.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
