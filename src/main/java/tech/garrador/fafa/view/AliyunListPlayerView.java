/*
 * Uses one AliPlayer and one TextureView for all pages. When scrolling settles, the snapped page
 * is selected, the TextureView is moved into that page's item view, and the player is prepared
 * with the page's address. The owner fills the list with setData and addMoreData, supplies
 * addresses through addVid and the correlation table, reports background changes, and calls
 * destroy at the end.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.AliyunRecyclerViewAdapter;
import tech.garrador.fafa.entity.MicroVideo;

/**
 * The short-video list player: one video per screen in a vertically paging list, the current page
 * playing in a loop through one AliPlayer. Pulling down at the first page asks the listener to
 * refresh; reaching the second to last page asks it for more. Each list position finds its video
 * address through the correlation table (position to player id) and addVid (player id to address).
 */
public class AliyunListPlayerView extends FrameLayout {

    /**
     * The refresh spinner stops only on hideRefresh. After onLoadMore, no further request is made
     * until addMoreData, hideRefresh or setData clears the loading flag.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    /**
     * Makes the list stop on whole pages; findSnapView then gives the page on screen.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final AliyunRecyclerViewAdapter mAdapter;
    private final TextureView mTextureView;
    private Surface mSurface;
    private final AliPlayer mPlayer;
    /**
     * Maps player id to address, filled by addVid and emptied by setData.
     */
    private final Map<String, String> mVids = new HashMap<>();
    /**
     * Maps list position to player id. It is replaced whole by setCorrelationTable and is not
     * cleared by setData.
     */
    private SparseArray<String> mCorrelationTable = new SparseArray<>();
    private OnRefreshDataListener mListener;
    /**
     * A value of -1 means no page is selected yet; the currently selected position is never
     * prepared twice.
     */
    private int mCurrentPosition = -1;
    /**
     * mPaused is the user's tap pause, mOnBackground is set by the owner, and mLoadingMore blocks
     * repeated onLoadMore calls.
     */
    private boolean mOnBackground, mPaused, mLoadingMore;

    public AliyunListPlayerView(Context context) {
        this(context, null);
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mAdapter = new AliyunRecyclerViewAdapter(context, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Without a listener, the spinner is stopped at once.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (mListener != null) {
                mListener.onRefresh();
            } else {
                hideRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // This acts only when scrolling stops, so a fling across several pages prepares
                // only the page it lands on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View page = mSnapHelper.findSnapView(mLayoutManager);
                    if (page != null) {
                        onPageSelected(mLayoutManager.getPosition(page));
                    }
                }
            }
        });

        mPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        mPlayer.setLoop(true);
        // A prepared video starts only when the view is neither backgrounded nor tap-paused;
        // otherwise setOnBackground(false) or a tap starts it later.
        mPlayer.setOnPreparedListener(() -> {
            if (!mOnBackground && !mPaused) {
                mPlayer.start();
            }
        });
        // The first drawn frame hides the page's cover.
        mPlayer.setOnRenderingStartListener(() -> showThumb(false));
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // A new Surface wraps each available texture and goes to the player. When the
                // texture is destroyed, the player drops it and the Surface is released; returning
                // true lets the TextureView free the texture.
                mSurface = new Surface(surface);
                mPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                mPlayer.surfaceChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                mPlayer.setSurface(null);
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        // A tap on the video pauses it, the next tap plays on.
        mTextureView.setOnClickListener(v -> {
            // The flag also keeps a later prepare or return to the foreground from starting
            // playback.
            mPaused = !mPaused;
            if (mPaused) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
        });
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        mListener = listener;
    }

    /** Replaces the list and plays its first video. */
    public void setData(List<MicroVideo> videos) {
        // Resetting to -1 keeps position 0 from being skipped as already current. Addresses from
        // the old list are dropped and must be added again through addVid.
        mVids.clear();
        mCurrentPosition = -1;
        mLoadingMore = false;
        mAdapter.setNewData(new ArrayList<>(videos));
        mRecyclerView.scrollToPosition(0);
        // This is posted so page 0 is laid out first and its view holder can be found.
        post(() -> onPageSelected(0));
    }

    public void addMoreData(List<MicroVideo> videos) {
        mLoadingMore = false;
        // Clearing the flag lets the end of the longer list ask for more again.
        mAdapter.addData(videos);
    }

    public void addVid(String url, String uid) {
        mVids.put(uid, url);
    }

    public SparseArray<String> getCorrelationTable() {
        return mCorrelationTable;
    }

    public void setCorrelationTable(SparseArray<String> correlationTable) {
        mCorrelationTable = correlationTable;
        // If no page was selected yet, typically because addresses or the table came after
        // setData, page 0 is tried again.
        if (mCurrentPosition == -1 && mAdapter.getItemCount() > 0) {
            post(() -> onPageSelected(0));
        }
    }

    public void hideRefresh() {
        mRefreshLayout.setRefreshing(false);
        mLoadingMore = false;
    }

    /** In the background the video pauses; back in the foreground it plays on. */
    public void setOnBackground(boolean onBackground) {
        mOnBackground = onBackground;
        if (onBackground) {
            mPlayer.pause();
        } else if (mCurrentPosition >= 0 && !mPaused) {
            mPlayer.start();
        }
    }

    public void stopPlay() {
        mPlayer.stop();
        // With the position reset, the same page can be selected and prepared again later.
        mCurrentPosition = -1;
    }

    public void destroy() {
        // mPlayer is final, so this view cannot play again after destroy.
        mPlayer.stop();
        mPlayer.release();
    }

    private void onPageSelected(int position) {
        // Repeated and out-of-range positions are ignored.
        if (position == mCurrentPosition || position >= mAdapter.getItemCount()) {
            return;
        }
        // With 10 items, reaching position 8 or 9 asks for more once; mLoadingMore blocks further
        // requests until it is cleared.
        if (position >= mAdapter.getItemCount() - 2 && !mLoadingMore && mListener != null) {
            mLoadingMore = true;
            mListener.onLoadMore();
        }
        // The table gives the id for the position and mVids gives that id's address; a missing
        // entry at either step yields null.
        String url = mVids.get(mCorrelationTable.get(position));
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        // Without an address or a laid-out page, the position is not recorded, so it can be
        // selected again later.
        if (url == null || holder == null) {
            return;
        }
        mCurrentPosition = position;
        mPaused = false;
        // The previous video stops before the surface moves to the new page.
        mPlayer.stop();
        // A view may have only one parent, so the TextureView leaves its old page first. Index 0
        // places it behind the page's other children, so the cover draws above it.
        if (mTextureView.getParent() != null) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        ((ViewGroup) holder.itemView).addView(mTextureView, 0,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The cover shows again on the new page until rendering starts.
        showThumb(true);
        UrlSource source = new UrlSource();
        source.setUri(url);
        mPlayer.setDataSource(source);
        mPlayer.prepare();
    }

    /** The cover shows until the video's first frame is drawn. */
    private void showThumb(boolean show) {
        // The cover is looked up in the page that now holds the TextureView; with no such page or
        // no imgThumb view, nothing changes.
        ViewGroup page = (ViewGroup) mTextureView.getParent();
        View thumb = page == null ? null : page.findViewById(R.id.imgThumb);
        if (thumb != null) {
            thumb.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
