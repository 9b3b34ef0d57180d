/*
 * Lets the user search their IM friend list by keyword and hands the chosen friend back to the
 * screen that opened it. onCreate binds the views and styles the status bar, then initView wires
 * the input listeners and initData loads the whole friend list into v2TIMFriendInfos_all. Every
 * text change reruns searchQuick against that cached list. It fills listModels for display and
 * v2TIMFriendInfos_sel in the same order, so a tapped row's position picks its friend. Until the
 * load succeeds the cache is empty and any search shows no rows.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.app.AlertDialog;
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

import androidx.annotation.Nullable;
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
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmodel.FFCommonListModel;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFIMUserSearchActivity extends FFBaseActivity {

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
    @BindView(R.id.rv_quick)
    RecyclerView rvQuick;

    /**
     * Replaced with a new instance on every searchQuick call, so it always holds the latest key
     * and rows.
     */
    private FFIMUserSearchAdaper quickAdapter;
    /**
     * Display rows for the current matches; cleared and refilled by each search, and never more
     * than 20 entries.
     */
    private List<FFCommonListModel> listModels = new ArrayList<>();
    /**
     * Friends behind the rows of listModels, index for index; onItemClick depends on the two lists
     * being filled together and staying aligned.
     */
    private List<V2TIMFriendInfo> v2TIMFriendInfos_sel = new ArrayList<>();
    /**
     * Starts empty and is replaced by the SDK's list reference only on a successful, non-empty
     * load.
     */
    private List<V2TIMFriendInfo> v2TIMFriendInfos_all = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_fa_i_m_user_list);
        ButterKnife.bind(this);

        // White bar first; if dark status-bar icons cannot be enabled, a semi-transparent black
        // bar is used instead.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        boolean success = StatusBarUtils.setStatusBarDarkTheme(this, true);
        if (!success) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        initView();
        initData();
    }

    private void initView() {
        // Hidden until the input holds text.
        rvQuick.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvQuick.setLayoutManager(manager);

        etInputKeyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear button and results and filters live on each
                // change; empty text hides the results, but the last adapter stays attached until
                // the next search.
                if (!TextUtils.isEmpty(s.toString())){
                    ivClear.setVisibility(View.VISIBLE);
                    rvQuick.setVisibility(View.VISIBLE);
                    searchQuick(s.toString());
                }else{
                    rvQuick.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the button's layout space, so the input
                    // field does not shift.
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        etInputKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    etInputKeyWords.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getSystemService may return null, so the keyboard is hidden only when the
                    // manager exists.
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }

                    // Empty text skips search(); matching rows already come from the live filter
                    // in afterTextChanged.
                    if (!TextUtils.isEmpty(etInputKeyWords.getText().toString())) {
                        search(etInputKeyWords.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

    }

    private void search(String searchKey) {
        etInputKeyWords.clearFocus();
    }

    private void initData() {

        // The wait toast is dismissed in both callbacks, so it closes whether the load fails or
        // succeeds.
        FFTostTools.showWaitToast(this);
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onError(int code, String desc) {
                FFTostTools.dismissWaitToast(FFIMUserSearchActivity.this);
                new AlertDialog.Builder(FFIMUserSearchActivity.this)
                        .setTitle("")
                        .setMessage("加载出错了，请重新打开尝试")
                        .setPositiveButton("确定", null)
                        .show();
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                FFTostTools.dismissWaitToast(FFIMUserSearchActivity.this);
                // A null or empty result shows a dialog saying there are no friends and leaves the
                // cache empty, so every later search finds nothing.
                if (v2TIMFriendInfos != null && v2TIMFriendInfos.size() > 0) {

                    v2TIMFriendInfos_all = v2TIMFriendInfos;
                } else {
                    new AlertDialog.Builder(FFIMUserSearchActivity.this)
                            .setTitle("")
                            .setMessage("您还没有添加任何好友")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }
        });
    }


    /**
     * Clearing the text fires afterTextChanged with an empty value, which hides the results and
     * the clear button.
     */
    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etInputKeyWords.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the result rows by scanning the cached friends in order, matching the key against
     * one string joined from each friend's fields, then installs a fresh adapter.
     */
    private void searchQuick(String searchKey) {
        listModels.clear();
        v2TIMFriendInfos_sel.clear();
        for (V2TIMFriendInfo v2TIMFriendInfo : v2TIMFriendInfos_all) {
            String faceUrl = FFCommonTools.safeString(v2TIMFriendInfo.getUserProfile().getFaceUrl());
            String nickName = FFCommonTools.safeString(v2TIMFriendInfo.getUserProfile().getNickName());
            String remark = FFCommonTools.safeString(v2TIMFriendInfo.getFriendRemark());
            // Phone, real name and their pinyin forms come from the profile's custom byte fields,
            // not from standard profile fields.
            HashMap<String, byte[]> customInfo = v2TIMFriendInfo.getUserProfile().getCustomInfo();
            String phone = "";
            String trueName = "";
            String nickNamePinyin = "";
            String trueNamePinyin = "";

            // If customInfo is null or a read throws, the exception is caught; fields read before
            // the failure keep their values and the rest stay empty strings.
            try {
                phone = FFCommonTools.byteToString(customInfo.get("phone"));
                nickNamePinyin = FFCommonTools.byteToString(customInfo.get("nnpinyin"));
                trueNamePinyin = FFCommonTools.byteToString(customInfo.get("tnpinyin"));
                trueName = FFCommonTools.byteToString(customInfo.get("truename"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For example, phone "138", nickname "Amy" and an empty remark give "138Amy" followed
            // by the pinyin and real-name values, so a key can match any of these fields.
            String total = phone + nickName + remark + nickNamePinyin + trueNamePinyin + trueName;
            if (FFCommonTools.strContainSubString(total, searchKey)) {
                // Checked only after a match, so the 21st match stops the scan and at most 20 rows
                // are built.
                if (listModels.size() >= 20) {
                    break;
                }

                FFCommonListModel ffCommonListModel = new FFCommonListModel();
                ffCommonListModel.setImage(faceUrl);
                // Nickname "Amy" with no remark gives the title "Amy    备注：无"; a remark replaces
                // 无.
                if (FFCommonTools.strIsEmpty(remark)){
                    ffCommonListModel.setTitle(nickName+"    备注：无");
                }else{
                    ffCommonListModel.setTitle(nickName+"    备注："+remark);
                }
                // Four subtitle forms cover each combination of empty and present real name and
                // phone, with 无 standing in for a missing value.
                if (FFCommonTools.strIsEmpty(phone)){
                    if (FFCommonTools.strIsEmpty(trueName)){
                        ffCommonListModel.setSubTitle("真实姓名：无    手机号：无");
                    }else{
                        ffCommonListModel.setSubTitle("真实姓名："+trueName+"    手机号：无");
                    }
                }else{
                    if (FFCommonTools.strIsEmpty(trueName)){
                        ffCommonListModel.setSubTitle("真实姓名：无    手机号："+phone);
                    }else{
                        ffCommonListModel.setSubTitle("真实姓名："+trueName+"    手机号："+phone);
                    }
                }

                listModels.add(ffCommonListModel);
                // Added in the same step as the row, keeping the row index equal to the friend
                // index.
                v2TIMFriendInfos_sel.add(v2TIMFriendInfo);
            }
        }

        quickAdapter = new FFIMUserSearchAdaper(listModels, searchKey);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The row position indexes v2TIMFriendInfos_sel directly, which works only because
                // both lists were filled in step.
                V2TIMFriendInfo v2TIMFriendInfo = v2TIMFriendInfos_sel.get(position);

                Intent intent = new Intent();
                // The caller receives the friend under the key "v2TIMFriendInfo" along with
                // RESULT_OK.
                intent.putExtra("v2TIMFriendInfo", v2TIMFriendInfo);
                FFIMUserSearchActivity.this.setResult(RESULT_OK, intent);

                finish();
            }
        });

        rvQuick.setAdapter(quickAdapter);
    }
}
