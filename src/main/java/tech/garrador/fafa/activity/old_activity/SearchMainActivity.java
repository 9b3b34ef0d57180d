/*
 * Runs a search screen that switches between a locally cached search history list and a server-fed
 * suggestion list as the user types, and opens SearchResultMainActivity for a chosen keyword.
 * History lives in ACache under the "SeachHistory" key as a JSON list of strings. addHistory
 * appends to it, getHistory reads it and puts a header label in front, and the history adapter's
 * child-click handler rewrites or deletes it. Each non-empty text change calls searchQuick, whose
 * response replaces the suggestion adapter. Picking a suggestion also records history and passes a
 * tab index from getTab.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Context;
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

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.SearchHistoryAdapter;
import tech.garrador.fafa.adapter.SearchQuickAdapter;
import tech.garrador.fafa.entity.SearchQuick;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class SearchMainActivity extends BaseActivity {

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
     * Built once in initView from getHistory's list, whose element 0 is the header whenever the
     * list is non-empty; both click handlers below depend on that layout.
     */
    private SearchHistoryAdapter historyAdapter;
    /**
     * A new instance replaces this on every non-empty suggestion response rather than being
     * updated in place.
     */
    private SearchQuickAdapter quickAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout, and must precede initView, which uses them.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // A white status bar needs dark icons; if setStatusBarDarkTheme reports it could not
        // switch them, a translucent dark color replaces the white.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        initView();

        initData();
    }

    private void initView() {

        // The screen starts on the history list; afterTextChanged toggles the two lists from then
        // on.
        rvHistory.setVisibility(View.VISIBLE);
        rvQuick.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvHistory.setLayoutManager(manager);
        LinearLayoutManager quickManager = new LinearLayoutManager(this);
        quickManager.setOrientation(RecyclerView.VERTICAL);
        rvQuick.setLayoutManager(quickManager);
        ArrayList<String> mList = new ArrayList<>();
        List<String> history = getHistory();

        historyAdapter = new SearchHistoryAdapter(history);
        // position 0 is the history header item
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != 0) {
                    String s = (String) adapter.getData().get(position);
                    search(s);
                }

            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click on a history row removes that entry and saves the rest, while a
                // child click on the header clears the whole history. Example: data [header, a, b]
                // with a child click at 2 becomes [header, a], and ["a"] is written back.
                if (position != 0) {
                    ArrayList<String> history = new ArrayList<>();
                    adapter.remove(position);
                    // subList(1, size) skips the header so only keywords are stored. Removing the
                    // last entry writes an empty JSON list, which getHistory later reads back as a
                    // list holding only the header.
                    history.addAll(adapter.getData().subList(1, adapter.getData().size()));
                    String s = FastJsonPaser.objectToString(history);
                    ACache.get(FafaApplication.getInstance()).put("SeachHistory", s);
                } else {
                    // Clearing drops the header as well, which matches what getHistory returns for
                    // an empty cache.
                    adapter.setNewData(new ArrayList<>());
                    ACache.get(FafaApplication.getInstance()).remove("SeachHistory");
                }

            }
        });
        rvHistory.setAdapter(historyAdapter);
        etInputKeyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit, including each typed character, starts a new suggestion
                // request. Emptying the field returns to the history list without any request.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                    rvQuick.setVisibility(View.VISIBLE);
                    rvHistory.setVisibility(View.GONE);
                    searchQuick(s.toString());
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
                // Only the IME search action is handled and consumed; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etInputKeyWords.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }

                    // An empty field still consumes the action and hides the keyboard, but it
                    // records nothing and opens no result page.
                    if (!TextUtils.isEmpty(etInputKeyWords.getText().toString())) {
                        // The keyword is saved before the result page opens; the visible history
                        // adapter keeps its old data until onViewClicked reloads it.
                        addHistory(etInputKeyWords.getText().toString());

                        search(etInputKeyWords.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Opens the result page with the keyword under "extra_sort" and no "extra_tab", unlike the
     * suggestion click path.
     */
    private void search(String s) {
        Intent intent = new Intent(SearchMainActivity.this, SearchResultMainActivity.class);
        intent.putExtra("extra_sort", s);
        startActivity(intent);
    }

    /**
     * Reads the stored JSON list, appends the keyword at the end and writes the whole list back.
     * Duplicates are kept, so searching "x" twice stores it twice.
     */
    private void addHistory(String s) {
        List<String> mList = new ArrayList<>();
        String string = ACache.get(FafaApplication.getInstance()).getAsString("SeachHistory");
        if (!TextUtils.isEmpty(string)) {
            mList = FastJsonPaser.parseList(string, String.class);
        }
        mList.add(s);
        String s1 = FastJsonPaser.objectToString(mList);
        ACache.get(FafaApplication.getInstance()).put("SeachHistory", s1);
    }

    /**
     * Returns an empty list with no header when nothing is stored. Otherwise it returns the parsed
     * keywords in the order addHistory appended them, with the header label inserted at index 0.
     */
    private List<String> getHistory() {
        List<String> mlist = new ArrayList<>();
        String string = ACache.get(FafaApplication.getInstance()).getAsString("SeachHistory");
        if (!TextUtils.isEmpty(string)) {
            mlist = FastJsonPaser.parseList(string, String.class);
            mlist.add(0, "历史记录");
        }
        return mlist;
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text also fires afterTextChanged, which hides the clear icon. The
                // lists are switched here too, and history is reloaded from the cache so entries
                // added by searches since initView appear.
                etInputKeyWords.setText("");
                rvQuick.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                ArrayList<String> mlist = new ArrayList<>();
                List<String> history = getHistory();
                historyAdapter.setNewData(history);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The request is composed with the activity's lifecycle binding and the shared scheduler
     * transform. Requests from earlier keystrokes are not disposed when a new one starts, so the
     * last response to arrive sets the suggestion list.
     */
    private void searchQuick(final String name) {
        NetWorkManager.getRequestApi().getSearchQuick(getHeaders("fafa-app"), name, 15)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<SearchQuick>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<SearchQuick>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            List<SearchQuick> mList = response.body();
                            // An empty result keeps the previous adapter, so suggestions for an
                            // earlier keyword stay on screen.
                            if (mList.size() > 0) {
                                quickAdapter = new SearchQuickAdapter(mList, name);
                                quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        SearchQuick o = (SearchQuick) adapter.getData().get(position);
                                        // The suggestion's type picks the result tab; for example,
                                        // an objectTypeId of 102 opens tab 3. The name is saved to
                                        // history before navigating.
                                        int i = getTab(o.getObjectTypeId());
                                        addHistory(o.getName());
                                        Intent intent = new Intent(SearchMainActivity.this, SearchResultMainActivity.class);
                                        intent.putExtra("extra_sort", o.getName());
                                        intent.putExtra("extra_tab", i);
                                        startActivity(intent);
                                    }
                                });
                                rvQuick.setAdapter(quickAdapter);
                            }
                        } else {
                            // Only a 400 reply is reported: the "errorMsg" value from its error
                            // body is shown through onError. Other failure codes produce no
                            // message.
                            if (response.code() == 400) {
                                try {
                                    String string = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                    onError(new Throwable(string));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the throwable's message as a toast, both for stream errors and for
                        // the 400 path above.
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // maps a quick-search object type to the result page tab
    private int getTab(int objectTypeId) {
        // Ids 101 and 103 both map to tab 4, and any unlisted id, for example 5, falls back to tab
        // 0.
        switch (objectTypeId) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 101:
                return 4;
            case 102:
                return 3;
            case 103:
                return 4;
            default:
                return 0;
        }


    }

    private void initData() {

    }

}
