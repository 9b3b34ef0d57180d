/*
 * Hosts a live-stream player on a full-size SurfaceView, with overlay child views (error panel,
 * room-state panel, tool bars, comment list, shop push panel) looked up by id. The constructor
 * posts a Runnable that finds those children and creates the AliPlayer, so every child field and
 * the player stay null until it runs. setPlayerInfo stores the stream URL and calls
 * playerPreparePlay. Player callbacks then toggle the progress bar, start playback once prepared,
 * and pass errors to dealPlayerError, which uses liveStates to pick the panel. The full-screen,
 * tools-shown and shop-push flags are shared state that each update method reads again, so the
 * order of setter calls decides what becomes visible.
 */
package tech.garrador.fafa.view.ff_live;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.fflive.FFLivePlayerCommentAdapter;
import tech.garrador.fafa.entity.Comment;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFSpaceItemDecoration;

public class FFLivePlayerView extends RelativeLayout {

    private OnClickListener   clickBackListener;
    private OnClickListener   clickFullScreenListener;
    private OnClickListener   clickCommentListener;
    private OnClickListener   clickShopShelfListener;
    /**
     * Receives the sale model that the shop push panel hands over when its buy button is clicked.
     */
    private OnClickShopBuyListener clickBuyListener;

    public void setClickBackListener(OnClickListener clickBackListener) {
        this.clickBackListener = clickBackListener;
    }

    public void setClickFullScreenListener(OnClickListener clickFullScreenListener) {
        this.clickFullScreenListener = clickFullScreenListener;
    }

    public void setClickCommentListener(OnClickListener clickCommentListener) {
        this.clickCommentListener = clickCommentListener;
    }

    public void setClickShopShelfListener(OnClickListener clickShopShelfListener) {
        this.clickShopShelfListener = clickShopShelfListener;
    }

    public void setClickBuyListener(OnClickShopBuyListener clickBuyListener) {
        this.clickBuyListener = clickBuyListener;
    }

    private Context mcontext;
    private boolean isFullScreen = false;

    /**
     * recyclerViewScrollToBottom returns at once while this is false; only runnable_scroll sets it
     * back to true.
     */
    private boolean isCommentCanScroll = true;//评论是否可以滑动
    /**
     * A no-arg Handler binds to the Looper of the constructing thread, so runnable_scroll runs on
     * that thread and can be cancelled through this same instance.
     */
    private final Handler handler_scroll = new Handler();
    private final Runnable runnable_scroll = new Runnable() {
        @Override
        public void run() {
            isCommentCanScroll = true;
        }
    };
    /**
     * Holds the last value passed to updateToolsView; a tap on the gesture layer shows the
     * opposite state.
     */
    private boolean isShowTools = true;//是否显示工具条

    // 当前视频地址
    private String pullStreamUrlFLV = "";

    private FFLivePlayerErrorView playerErrorView;
    private FFLivePlayerRoomStateView playerScoketView;
    private FFLivePlayerGesView playerGesView;

    private LinearLayout topToolsView;
    private LinearLayout bootomToolsView;

    private AppCompatTextView titleTextView;
    private AppCompatTextView teacherTextView;
    private AppCompatTextView numberTextView;

    private LinearLayout playerCommentView;
    private RecyclerView commentListView;
    private List<Comment> comments = new ArrayList<>();
    private FFLivePlayerCommentAdapter adapter;

    private AppCompatTextView sayTextView;

    private AppCompatButton backBtn;
    private AppCompatButton fullScreenBtn;

    private ProgressBar progressBar;

    private FFLiveShopPushFullScreenView shopPushView;
    private AppCompatButton shopPushBtn;

    private AliPlayer aliPlayer;

    /**
     * Read only in dealPlayerError and only when the player reports an error, so changing it does
     * not change what is on screen.
     */
    private int liveStates = 1;   // 1直播中  2其他状态  3结束
    private String liveStatesMessage = ""; //其他状态时提示语

    /**
     * The shop panel can show only when this is 1 and the view is in full screen.
     */
    private int shopPushStates = 0; // 0无  1 有商品推送信息

    public FFLivePlayerView(Context context) {
        super(context);
        initView(context);
    }

    public FFLivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FFLivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Posting delays the child lookup until the current message has finished, for example after
     * inflation has added the children, so the findViewById calls in creatView can find them.
     */
    private void initView(final Context context) {
        this.mcontext = context;
        setKeepScreenOn(true);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                creatView(context);
                creatPlayer(context);
            }
        });
    }

    private void creatPlayer(Context context) {
        // Index 0 puts the video surface under every overlay child, so the tool bars and panels
        // draw on top of it.
        SurfaceView surfaceView = new SurfaceView(getContext().getApplicationContext());
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // Ties the player output to the surface lifecycle: it attaches on create, forwards size
        // changes, and detaches on destroy so the player never renders into a released surface.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                aliPlayer.setSurface(null);
            }
        });

        //播放器错误事件监听接口。
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(final ErrorInfo errorInfo) {
                // Stops the player before showing the error panel, then posts the panel work as
                // its own message instead of running it inside the callback.
                aliPlayer.stop();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dealPlayerError(errorInfo);
                    }
                });
            }
        });

        //播放器视频播放结束事件监听接口。
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // For a stream that ends, this stops playback and leaves the last frame without
                // showing any panel.
                aliPlayer.stop();
            }
        });

        //播放器事件返回接口。
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode code = infoBean.getCode();
                String value = infoBean.getExtraMsg();
                long extraValue = infoBean.getExtraValue();
            }
        });

        //设置loading监听
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // The progress bar tracks buffering stalls during playback as well as the first
                // load.
                startRefresh();
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {

            }

            @Override
            public void onLoadingEnd() {
                stopRefresh();
            }
        });

        //播放器准备完成监听接口。
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            // Playback starts only here, asynchronously after prepare(); this also hides the
            // progress bar shown by playerPreparePlay.
            @Override
            public void onPrepared() {
                //播放器视频播放准备完成事件监听接口。
                aliPlayer.start();//准备完成立即播放。
                stopRefresh();
            }
        });
    }

    /**
     * Used by setPlayerInfo and by the retry button. It hides both status panels, shows loading,
     * stops any current playback, then sets the new source and prepares it. The null checks skip
     * all player calls once onDetachedFromWindow has released the player.
     */
    private void playerPreparePlay(String url) {
        //隐藏错误
        playerErrorView.setVisibility(View.INVISIBLE);
        playerScoketView.setVisibility(View.INVISIBLE);
        // 显示加载
        startRefresh();
        if (aliPlayer != null) {
            // 重播前需要先停止播放
            aliPlayer.stop();
        }
        // 设置播放地址并播放
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (aliPlayer != null) {
            aliPlayer.setDataSource(urlSource);
            aliPlayer.prepare();
        }
    }

    /**
     * liveStates 2 shows the room-state panel with liveStatesMessage, 3 shows it with a fixed
     * course-ended message, and any other value, including the default 1, shows the error panel
     * with the player's code and message and a retry button.
     */
    private void dealPlayerError(ErrorInfo errorInfo) {
        if (liveStates == 2) {
            playerScoketView.setVisibility(View.VISIBLE);
            playerScoketView.setStatusMessage(liveStatesMessage);
        } else if (liveStates == 3) {
            playerScoketView.setVisibility(View.VISIBLE);
            playerScoketView.setStatusMessage("本节课程已经结束~");
        } else {
            ErrorCode errorCode = errorInfo.getCode();
            String errorMessage = errorInfo.getMsg();
            playerErrorView.setVisibility(View.VISIBLE);
            playerErrorView.setErrorInfo(errorCode, errorMessage);
            // The retry listener is replaced on every error. It replays pullStreamUrlFLV, which is
            // the last URL given to setPlayerInfo.
            playerErrorView.setClickRetryListener(new FFLivePlayerErrorView.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playerPreparePlay(pullStreamUrlFLV);
                }
            });
        }
    }

    /**
     * Every id has to match a child in this view's layout with the cast type. After the lookups it
     * wires the clicks, sizes the comment panel and sets up the comment list.
     */
    private void creatView(Context context) {
        playerErrorView = (FFLivePlayerErrorView) findViewById(R.id.ff_live_player_error_view);
        playerScoketView = (FFLivePlayerRoomStateView) findViewById(R.id.ff_live_player_wsave_view);
        playerGesView = (FFLivePlayerGesView) findViewById(R.id.ff_live_player_ges_view);

        topToolsView = (LinearLayout) findViewById(R.id.live_player_top_tools);
        bootomToolsView = (LinearLayout) findViewById(R.id.live_player_bottom_tools);
        titleTextView = (AppCompatTextView) findViewById(R.id.live_player_title_txt);
        teacherTextView = (AppCompatTextView) findViewById(R.id.live_player_teacher_txt);
        numberTextView = (AppCompatTextView) findViewById(R.id.live_player_number_txt);

        playerCommentView = (LinearLayout) findViewById(R.id.live_player_comment);
        commentListView = (RecyclerView) findViewById(R.id.live_player_comment_recycler);
        sayTextView = (AppCompatTextView) findViewById(R.id.live_player_say_txt);

        backBtn = (AppCompatButton) findViewById(R.id.live_player_back_btn);
        fullScreenBtn = (AppCompatButton) findViewById(R.id.live_player_fullscreen_btn);

        progressBar = (ProgressBar) findViewById(R.id.live_player_progress_bar);

        shopPushView = (FFLiveShopPushFullScreenView) findViewById(R.id.live_player_shop_footer);
        shopPushBtn = (AppCompatButton) findViewById(R.id.live_player_shop_pop_btn);

        setGesView();
        updateCommentView();
        setCommentRecyclerView(context);
    }

    /**
     * Each click reads the external listener field only when the click happens, so the setters can
     * still be called after this wiring.
     */
    private void setGesView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBackListener.onClick(view);
            }
        });
        fullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFullScreenListener.onClick(view);
            }
        });
        sayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCommentListener.onClick(view);
            }
        });
        playerGesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowTools) {
                    updateToolsView(false);
                } else {
                    updateToolsView(true);
                }
            }
        });

        shopPushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickShopShelfListener.onClick(view);
            }
        });

        shopPushView.setClickBuyListener(new FFLiveShopPushFullScreenView.OnClickListener() {
            @Override
            public void onClick(FFLiveOnSaleModel ffLiveOnSaleModel) {
                clickBuyListener.onClick(ffLiveOnSaleModel);
            }
        });
    }

    /**
     * Posting lets getWidth and getHeight return this view's laid-out size. The comment panel
     * takes 40% of the width and 50% of the height; for example, 1920x1080 gives 768x540. Because
     * LayoutParams here is RelativeLayout.LayoutParams, the panel's parent must be a
     * RelativeLayout.
     */
    private void updateCommentView() {
        playerCommentView.post(new Runnable() {
            @Override
            public void run() {
                int width = getWidth();
                int height = getHeight();
                LayoutParams params = (LayoutParams) playerCommentView.getLayoutParams();
                params.width = (int) (width * 0.4);
                params.height = (int) (height * 0.5);
                playerCommentView.setLayoutParams(params);
            }
        });
    }

    private void setCommentRecyclerView(Context context) {
        // The adapter is given the comments list; setCommentsAdapter and setCommentAdapter later
        // change the data only through the adapter.
        adapter = new FFLivePlayerCommentAdapter(comments);
        commentListView.setLayoutManager(new LinearLayoutManager(context));
        commentListView.addItemDecoration(new FFSpaceItemDecoration(5));
        commentListView.setAdapter(adapter);
        //手动滑动评论时暂停自动滚动，停止后5秒恢复
        commentListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag or fling blocks auto-scroll to the newest comment. Each return to idle
                // restarts the single 5000 ms timer that re-enables it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isCommentCanScroll = false;
                    handler_scroll.removeCallbacks(runnable_scroll);
                } else {
                    // Any non-drag state clears the pending timer before posting a new one, so
                    // only one timer is pending and auto-scroll comes back 5000 ms after the last
                    // time scrolling settles.
                    handler_scroll.removeCallbacks(runnable_scroll);
                    handler_scroll.postDelayed(runnable_scroll, 5000);
                }
            }
        });
    }

    // 更新UI状态
    private void updateToolsView(boolean isShow) {
        isShowTools = isShow;
        if (isShow) {
            try {
                topToolsView.setVisibility(VISIBLE);
                bootomToolsView.setVisibility(VISIBLE);
                teacherTextView.setVisibility(VISIBLE);
                numberTextView.setVisibility(VISIBLE);
                if (isFullScreen) {
                    playerCommentView.setVisibility(VISIBLE);
                } else {
                    playerCommentView.setVisibility(INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                topToolsView.setVisibility(INVISIBLE);
                bootomToolsView.setVisibility(INVISIBLE);
                teacherTextView.setVisibility(INVISIBLE);
                numberTextView.setVisibility(INVISIBLE);
                playerCommentView.setVisibility(INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The scroll is posted so it runs after the adapter has handled the data change. The check
     * count - 1 > 0 needs at least two items: with 1 item, 0 > 0 is false and nothing scrolls.
     */
    private void recyclerViewScrollToBottom() {
        if (!isCommentCanScroll) return;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (adapter.getItemCount() - 1 > 0) {
                    commentListView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
    }

    private void startRefresh() {
        progressBar.setVisibility(VISIBLE);
    }

    private void stopRefresh() {
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * ----------------------------------对外方法-----------------------------------------------
     */

    /// 设置全屏属性
    public void setFullScreen(boolean fullScreen) {
        // The shopPushBtn null check stands for "creatView has run". After it, the shop panel
        // follows the same rule as setShopPushStates: it shows only in full screen with
        // shopPushStates equal to 1.
        this.isFullScreen = fullScreen;
        if (shopPushBtn != null) {
            if (isFullScreen) {
                if (shopPushStates == 1) {
                    shopPushView.setVisibility(VISIBLE);
                } else {
                    shopPushView.setVisibility(INVISIBLE);
                }
            } else {
                shopPushView.setVisibility(INVISIBLE);
            }
        }
        // Re-applies the current tools state so that comment panel visibility follows the new
        // full-screen flag.
        updateToolsView(isShowTools);
        if (playerErrorView != null) {
            playerErrorView.setFullScreen(isFullScreen);
        }
        // Waits 100 ms before resizing the comment panel, giving the mode change time to lay out
        // this view at its new size.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCommentView();
            }
        }, 100);
    }

    /// 设置房间信息
    public void setPlayerInfo(String streamUrl, String roomCourseName, String roomTeacherName) {
        // 拉流URL
        pullStreamUrlFLV = streamUrl;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 顶部信息
                titleTextView.setText(roomCourseName);
                // Spaces are stripped from the teacher name, then the live-now suffix is appended.
                teacherTextView.setText(FFCommonTools.stringRemoveSpaces(roomTeacherName) + " | 直播中");
                // 开始播放
                playerPreparePlay(streamUrl);
            }
        });
    }

    /// 用户人数
    public void setUserCount(int count) {
        // Any negative count is shown as zero viewers.
        if (count < 0) {
            numberTextView.setText("0人观看");
        } else {
            if (numberTextView != null) {
                numberTextView.setText(count + "人观看");
            }
        }
    }

    /// 刷新评论区域
    public void setCommentsAdapter(List<Comment> dataList) {
        // Replaces the whole comment list, then scrolls to the newest comment unless the user is
        // scrolling.
        if (adapter != null) {
            adapter.setNewData(dataList);
            recyclerViewScrollToBottom();
        }
    }

    /**
     * Appends one comment and caps the list: when the size is above 80, the oldest is removed
     * first. Starting at 81: remove gives 80, add gives 81, so the list stays at 81 at most.
     */
    public void setCommentAdapter(Comment comment) {
        if (adapter != null) {
            if (adapter.getData().size() > 80) {
                adapter.remove(0);
            }
            adapter.addData(comment);
            // Rebinds every visible row after the add.
            adapter.notifyDataSetChanged();
            recyclerViewScrollToBottom();
        }
    }

    //更新直播间状态
    public void setLiveStates(int states) {
        // Takes effect at the next player error, when dealPlayerError reads it.
        liveStates = states;
    }

    //更新直播间状态信息
    public void setLiveStatesMessage(String message) {
        this.liveStatesMessage = message;
    }

    ///更新商品信息状态
    public void setShopPushStates(int shopStates) {
        // Stores the flag and applies the same visibility rule as setFullScreen.
        this.shopPushStates = shopStates;
        if (shopStates == 1) {
            if (isFullScreen) {
                shopPushView.setVisibility(VISIBLE);
            } else {
                shopPushView.setVisibility(INVISIBLE);
            }
        } else {
            shopPushView.setVisibility(INVISIBLE);
        }
    }

    //设置全屏商品推送信息
    public void setFfLiveOnSaleModels(FFLiveOnSaleModel ffLiveOnSaleModel) {
        shopPushView.setFfLiveOnSaleModels(ffLiveOnSaleModel);
    }

    //删除指定contentId的一条消息
    public void deleteMessage(String id) {
        // Removes only the first comment whose contentId equals id. Comments with an empty or null
        // contentId are skipped, and nothing happens when no comment matches.
        if (adapter != null) {
            List<Comment> list = adapter.getData();
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Comment comment = new Comment();
                    comment = list.get(i);
                    if (!TextUtils.isEmpty(comment.getContentId()) && comment.getContentId().equals(id)) {
                        adapter.remove(i);
                        return;
                    }
                }
            }
        }
    }

    //释放播放器
    @Override
    protected void onDetachedFromWindow() {
        // Stops and releases the player when the view leaves the window. Setting the field to null
        // makes the null checks in playerPreparePlay skip the player from then on.
        super.onDetachedFromWindow();
        aliPlayer.stop();
        aliPlayer.setSurface(null);
        aliPlayer.release();
        aliPlayer = null;
    }

    /**
     * A separate click interface for this view's external callbacks, distinct from
     * View.OnClickListener.
     */
    public interface OnClickListener {
        void onClick(View view);
    }

    public interface OnClickShopBuyListener {
        void onClick(FFLiveOnSaleModel model);
    }
}
