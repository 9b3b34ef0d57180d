/*
 * Shows one lecturer's store items in a pull-to-refresh list, fetched ten per page from a
 * commodities endpoint using the lecture id from the fragment arguments. Each request records the
 * page it asked for. The reply handler briefly sets page to that value, so parseData can tell a
 * first page from a later one. A first page replaces the list and switches between the list and
 * the empty-state panel, and a later page is appended through the existing adapter. Pull-down and
 * onResume reset page to 1, pull-up increments it before requesting, and the refresh indicator is
 * closed on a one-second timer rather than when the reply arrives.
 */
package tech.garrador.fafa.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.StoreAdapter;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 老师的宝贝
 */
public class LectureStoreFragment extends Fragment {

    /**
     * Set in onAttach only when the context is an Activity. It then serves as the context for
     * inflation, the HTTP accessor and the adapter.
     */
    private Activity mActivity;

    private StoreAdapter adapter;
    /**
     * Next page to request, starting at 1. parseData also reads it to choose between replacing and
     * appending, which is why the reply handler swaps it for the duration of parsing.
     */
    private int page = 1;
    /**
     * Read from the "extra_id" argument. It stays 0 when the fragment has no arguments, and 0 is
     * then sent as lectureId.
     */
    private int lectureId;

    /**
     * Each instance of this fragment keeps its own list. A page-1 response replaces it
     * and later pages append to it.
     */
    private ArrayList<Store> stores;

    View view;
    LinearLayout friendlyPage;
    TextView hint;
    PullToRefreshListView pullToRefreshListView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the attached activity rather than the supplied inflater, and with no
        // parent, so nothing is attached here; the fragment host attaches the returned view.
        view = View.inflate(mActivity, R.layout.fragment_lect_in, null);
        if (getArguments() != null) {
            lectureId = getArguments().getInt("extra_id");
        }
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        friendlyPage = (LinearLayout) view.findViewById(R.id.friendly_page);
        hint = (TextView) view.findViewById(R.id.tv_hint);
        // The layout is shared with the tweets fragment, so each fragment sets its own empty-state
        // hint.
        hint.setText("这位老师还没有发布过任何宝贝~");
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_not_in);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which asks for the next
        // page; both are handled in setListener.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
        // The first request happens here, and onResume requests page 1 again, so a freshly created
        // fragment asks for page 1 twice.
        getLectureStoreData();
    }

    /**
     * 请求数据
     */
    public void getLectureStoreData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lectureId", String.valueOf(lectureId));
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        // Only messages whose what equals 2 are parsed. Any other what is ignored, and so is a
        // null payload. A reply is parsed as the page it was asked for.
        final int requestPage = page;
        new HttpAccessorVersionTwo(mActivity).excuteGetArrayRequest("https://api.service.example/app/v2/Commodities", params,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 2:
                                if (msg.obj != null) {
                                    String json = msg.obj.toString();
                                    // Saves the live counter, which further pulls may have moved,
                                    // and restores it after parsing. Example: page is 3 after two
                                    // pull-ups when a page-1 reply arrives; page becomes 1 during
                                    // parseData, so the list is replaced, and then goes back to 3.
                                    int currentPage = page;
                                    page = requestPage;
                                    parseData(json);
                                    page = currentPage;
                                }
                                break;
                        }
                    }
                }, 2);
    }

    @SuppressWarnings("unchecked")
    private void parseData(String json) {
        Type type = new TypeToken<ArrayList<Store>>() {
        }.getType();
        Gson gson = new Gson();
        // A first page builds a new adapter around the new list, dropping any earlier list and
        // adapter.
        if (page == 1) {
            stores = gson.fromJson(json, type);
            // An empty first page hides the list and shows the friendly panel with its hint.
            if (stores.size() != 0) {  //page == 1 && list.size() != 0
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                adapter = new StoreAdapter(mActivity, stores);
                pullToRefreshListView.setAdapter(adapter);
            } else {
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            // A later page is discarded while no adapter exists yet, for example when every first
            // page so far has come back empty.
            if (stores == null || adapter == null) {
                return;
            }
            ArrayList<Store> newStore = gson.fromJson(json, type);
            for (Store tempNewStore : newStore) {
                stores.add(tempNewStore);
            }
            // Hands back the same list, now holding the appended items, and then asks the list to
            // redraw.
            adapter.setStore(stores);
            adapter.notifyDataSetChanged();
        }


    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getLectureStoreData();
                // The indicator closes after a fixed 1000 ms, whether or not the reply has arrived
                // by then.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so the handler records the new page number for
                // this reply.
                page++;
                getLectureStoreData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000L);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so pages appended earlier are replaced by a fresh first
        // page.
        this.page = 1;
        getLectureStoreData();
    }
}
