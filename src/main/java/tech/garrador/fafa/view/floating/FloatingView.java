package tech.garrador.fafa.view.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Holds the one floating mini-player and moves it into the content view of whichever activity is
 * attached (BaseActivity attaches on start and detaches on stop). add() creates it, remove()
 * takes it away for good.
 */
public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private CampFloatingView mView;
    private WeakReference<FrameLayout> mContainer;
    private MagnetViewListener mListener;
    private String[] mInfo;
    private int mPlayerStatus;
    /** add() was called while no activity was attached. */
    private boolean mPendingAdd;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    private FrameLayout container() {
        return mContainer == null ? null : mContainer.get();
    }

    /** Creates the mini-player in the attached activity, or in the next one attached. */
    public FloatingView add() {
        if (mView == null) {
            FrameLayout container = container();
            if (container == null) {
                mPendingAdd = true;
                return this;
            }
            create(container);
        }
        return this;
    }

    private void create(FrameLayout container) {
        mPendingAdd = false;
        mView = new CampFloatingView(container.getContext().getApplicationContext());
        mView.setMagnetViewListener(mListener);
        if (mInfo != null) {
            mView.setInfomation(mInfo[0], mInfo[1], mInfo[2], mInfo[3]);
        }
        mView.reloadPlayerStatus(mPlayerStatus);
        addTo(container);
    }

    private void addTo(FrameLayout container) {
        if (mView.getParent() == container) {
            return;
        }
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        int margin = (int) (16 * container.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        params.setMargins(margin, margin, margin, margin * 5);
        container.addView(mView, params);
    }

    public FloatingView remove() {
        mPendingAdd = false;
        mInfo = null;
        if (mView != null) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            if (mListener != null) {
                mListener.onRemove(mView);
            }
            mView = null;
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout container = activity.getWindow() == null ? null
                : (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (container == null) {
            return this;
        }
        mContainer = new WeakReference<>(container);
        if (mView != null) {
            addTo(container);
        } else if (mPendingAdd) {
            create(container);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout container = container();
        if (mView != null && container != null && mView.getParent() == container
                && container == activity.getWindow().getDecorView().findViewById(android.R.id.content)) {
            container.removeView(mView);
        }
        if (container != null && container.getContext() == activity) {
            mContainer = null;
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        return setMagnetViewListener(listener);
    }

    public FloatingView setMagnetViewListener(MagnetViewListener listener) {
        mListener = listener;
        if (mView != null) {
            mView.setMagnetViewListener(listener);
        }
        return this;
    }

    public void setInfomation(String avatar, String courseName, String chapterName, String nickName) {
        mInfo = new String[]{avatar, courseName, chapterName, nickName};
        if (mView != null) {
            mView.setInfomation(avatar, courseName, chapterName, nickName);
        }
    }

    public void reloadPlayerStatus(int state) {
        mPlayerStatus = state;
        if (mView != null) {
            mView.reloadPlayerStatus(state);
        }
    }
}
