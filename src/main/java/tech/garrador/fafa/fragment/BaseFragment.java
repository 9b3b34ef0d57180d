package tech.garrador.fafa.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.util.Utility;

/**
 * Base of the app's fragments. A subclass inflates (and keeps) its view in onCreateView; once a new
 * view exists the template steps run in this order: initView, initInstance, initData,
 * setViewData, setListener. bindToLifecycle() comes from RxFragment.
 */
public abstract class BaseFragment extends RxFragment {

    /** The inflated view, kept across view recreation by the subclasses' onCreateView. */
    protected View mLayoutView;

    /** The view the template steps last ran for; a kept view handed back again is not set up twice. */
    private View initializedView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view == initializedView) {
            return;
        }
        initializedView = view;
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    /** The hosting screen. */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /** The headers of the app's API requests: X-User-Agent and the user's Authorization. */
    public Map<String, Object> getHeaders(String userAgent) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("X-User-Agent", userAgent);
        try {
            headers.put("Authorization", Utility.getAuthorization(FafaApplication.getInstance()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return headers;
    }

    /** Finds the views and builds the adapters. */
    protected abstract void initView();

    /** Creates the objects the fragment works with. */
    protected abstract void initInstance();

    /** Loads the data. */
    protected abstract void initData();

    /** Shows the loaded data. */
    protected abstract void setViewData();

    /** Attaches the listeners. */
    protected abstract void setListener();
}
