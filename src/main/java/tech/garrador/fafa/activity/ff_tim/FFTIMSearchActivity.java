/*
 * Runs a search input screen: while the box is empty it lists saved past keywords, and while it
 * holds text it fetches suggestions from the server on every edit and lists those instead. Past
 * keywords live as one JSON list under the cache key "TIMSeachHistory", and addHistory, getHistory
 * and the history delete handler all read or rewrite that single entry. Submitting from the
 * keyboard, tapping a history row or tapping a suggestion opens FFTIMSearchResultActivity with the
 * keyword; a suggestion also picks the result tab through getTab. When history exists, the list on
 * screen carries a header string at index 0 that is never stored, so the handlers treat position 0
 * specially.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.SearchHistoryAdapter;
import tech.garrador.fafa.adapter.SearchQuickAdapter;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.entity.SearchQuick;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class FFTIMSearchActivity extends FFBaseActivity {
    @BindView(R.id.iv_query)
    AppCompatImageView ivQuery;
    @BindView(R.id.et_input_key_words)
    AppCompatEditText etInputKeyWords;
    @BindView(R.id.iv_clear)
    AppCompatImageView ivClear;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rv_quick)
    RecyclerView rvQuick;

    /**
     * historyAdapter lasts for the whole screen and receives new lists through setNewData, while
     * quickAdapter is replaced by a new instance on every suggestion response.
     */
    private SearchHistoryAdapter historyAdapter;
    private SearchQuickAdapter quickAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fftim_activity_search);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // The status bar is set to white, and it is tinted 0x55000000 instead when
        // setStatusBarDarkTheme reports false.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // initView has to run after ButterKnife.bind because it uses every bound view.
        initView();
        initData();
    }

    private void initView() {
        // The screen starts in history mode, and afterTextChanged swaps the two lists as the input
        // gains or loses text.
        rvHistory.setVisibility(View.VISIBLE);
        rvQuick.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvHistory.setLayoutManager(manager);

        LinearLayoutManager quickManager = new LinearLayoutManager(this);
        quickManager.setOrientation(RecyclerView.VERTICAL);
        rvQuick.setLayoutManager(quickManager);

        List<String> searchHistory = new ArrayList<>();
        // getHistory returns an empty list when nothing is cached; otherwise it puts the header
        // before the cached keywords, so cached ["a","b"] yields [header,"a","b"].
        searchHistory = getHistory();
        historyAdapter = new SearchHistoryAdapter(searchHistory);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the header row, so tapping it does nothing; other rows open
                // results for their keyword without adding it to history again.
                if (position != 0) {
                    String keyword = (String) adapter.getData().get(position);
                    search(keyword);
                }
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click on a keyword row deletes only that keyword, while on the
                // header row it wipes the whole history.
                if (position != 0) {
                    List<String> list = new ArrayList<>();
                    // The row leaves the adapter first, then the remaining data is copied and the
                    // header dropped before saving, so the cache never holds the header. Example:
                    // with [header,"a","b"] shown, a click at position 2 leaves [header,"a"] on
                    // screen and saves ["a"].
                    adapter.remove(position);
                    list.addAll(adapter.getData());
                    list.remove(0);
                    String sResult = FastJsonPaser.objectToString(list);
                    ACache.get(FafaApplication.getInstance()).put("TIMSeachHistory", sResult);
                } else {
                    // Empties the list on screen and deletes the cache entry, so later getHistory
                    // calls return an empty list with no header.
                    adapter.setNewData(new ArrayList<String>());
                    ACache.get(FafaApplication.getInstance()).remove("TIMSeachHistory");
                }
            }
        });
        rvHistory.setAdapter(historyAdapter);

        etInputKeyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit. Non-empty text shows the clear icon and the suggestion
                // list and sends a new suggestion request for each keystroke, while empty text
                // returns to history mode. INVISIBLE keeps the clear icon's space in the layout.
                if (!TextUtils.isEmpty(editable.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                    rvQuick.setVisibility(View.VISIBLE);
                    rvHistory.setVisibility(View.GONE);
                    searchQuick(editable.toString());
                } else {
                    rvHistory.setVisibility(View.VISIBLE);
                    rvQuick.setVisibility(View.GONE);
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        etInputKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: the keyboard is hidden, and if the
                // text is non-empty it is saved to history and results open. The method returns
                // true even for empty text, so that action is consumed, and every other action
                // returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etInputKeyWords.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    if (!TextUtils.isEmpty(etInputKeyWords.getText().toString())) {
                        addHistory(etInputKeyWords.getText().toString());
                        search(etInputKeyWords.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String keyword) {
        // The keyword goes under "extra_sort" with no "extra_tab", so the result screen opens on
        // tab 0.
        Intent intent = new Intent(FFTIMSearchActivity.this, FFTIMSearchResultActivity.class);
        intent.putExtra("extra_sort", keyword);
        startActivity(intent);
    }

    private void addHistory(String keyword) {
        // The keyword is appended to the end of the stored list and written back. Duplicates are
        // kept and the list has no size limit, so searching "a" twice stores ["a","a"]. The
        // on-screen history is not refreshed here; it picks up new entries when the clear icon
        // reloads it.
        List<String> list = new ArrayList<>();
        String sResult = ACache.get(FafaApplication.getInstance()).getAsString("TIMSeachHistory");
        if (!TextUtils.isEmpty(sResult)) {
            list = FastJsonPaser.parseList(sResult, String.class);
        }
        list.add(keyword);
        String jResult = FastJsonPaser.objectToString(list);
        ACache.get(FafaApplication.getInstance()).put("TIMSeachHistory", jResult);
    }

    private List<String> getHistory() {
        // The header is added only when the cache holds text, which is why the history handlers
        // check position 0 before treating a row as a keyword.
        List<String> list = new ArrayList<>();
        String sResult = ACache.get(FafaApplication.getInstance()).getAsString("TIMSeachHistory");
        if (!TextUtils.isEmpty(sResult)) {
            list = FastJsonPaser.parseList(sResult, String.class);
            list.add(0, "历史记录");
        }
        return list;
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text already triggers afterTextChanged and history mode. The steps
                // below also reload history from the cache so that keywords saved since onCreate
                // appear.
                etInputKeyWords.setText("");
                rvQuick.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<>();
                list = getHistory();
                historyAdapter.setNewData(list);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initData() {
    }

    private void searchQuick(final String name) {
        // Called on every non-empty edit. Each response builds a new SearchQuickAdapter with the
        // typed name, and it replaces whatever rvQuick showed.
        NetWorkManager.getRequestApi()
                .getSearchQuick(getHeaders("fafa-app"), name, 15)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<SearchQuick>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<SearchQuick>> listResponse) {
                        if (listResponse.isSuccessful() && listResponse.body() != null) {
                            // The filter below walks backwards so that each removal leaves the
                            // indexes still to visit unchanged; with three entries, removing index
                            // 2 leaves indexes 0 and 1 in place.
                            List<SearchQuick> list = new ArrayList<>();
                            list = listResponse.body();
                            // 删除objectType为0的数据
                            for (int i = list.size() - 1; i >= 0; i--) {
                                SearchQuick quick = list.get(i);
                                if (quick.getObjectTypeId() == 0) {
                                    list.remove(quick);
                                }
                            }
                            // When every entry is filtered out, rvQuick's adapter is removed so no
                            // earlier suggestions stay visible.
                            if (list.size() > 0) {
                                quickAdapter = new SearchQuickAdapter(list, name);
                                quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // A suggestion tap records its name in history and opens
                                        // results with that name and the tab from getTab, unlike a
                                        // history tap, which always lands on tab 0.
                                        SearchQuick quick = (SearchQuick) adapter.getData().get(position);
                                        int tab = getTab(quick.getObjectTypeId());
                                        addHistory(quick.getName());
                                        Intent intent = new Intent(FFTIMSearchActivity.this, FFTIMSearchResultActivity.class);
                                        intent.putExtra("extra_sort", quick.getName());
                                        intent.putExtra("extra_tab", tab);
                                        startActivity(intent);
                                    }
                                });
                                rvQuick.setAdapter(quickAdapter);
                            } else {
                                rvQuick.setAdapter(null);
                            }
                        } else if (listResponse.code() == 400) {
                            // Only a 400 reply gives feedback: the errorMsg from its error body is
                            // shown through onError's toast. Read or parse failures are only
                            // printed, and responses that are neither successful nor 400 are
                            // ignored.
                            try {
                                String errorMsg = FastJsonPaser.parseKeyValue(listResponse.errorBody().string(), "errorMsg");
                                onError(new Throwable(errorMsg));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message appears as a toast for network errors and for the 400 case
                        // above.
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据objectTypeId获取搜索结果页的tab下标
     */
    private int getTab(int objectTypeId) {
        // Maps an objectTypeId to a result tab index: 101 and 103 give 3, 102 gives 2, 2 gives 0,
        // 1 gives 1, and any other value stays 0. Example: a suggestion of type 102 opens tab 2.
        int tabId = 0;
        switch (objectTypeId) {
            case 101:
                tabId = 3;
                break;
            case 102:
                tabId = 2;
                break;
            case 103:
                tabId = 3;
                break;
            case 2:
                tabId = 0;
                break;
            case 1:
                tabId = 1;
                break;
        }
        return tabId;
    }

}
