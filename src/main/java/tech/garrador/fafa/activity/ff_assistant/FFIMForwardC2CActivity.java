/*
 * Lets the user pick one or more IM friends and forwards a list of chat messages to each of them,
 * either merged into one chat-record message or message by message. onCreate reads the mode and
 * the messages from the launching intent, then loads the friend list asynchronously. searchQuick
 * rebuilds two index-aligned lists, display models and the matching friend infos, and the row
 * click, select-all and confirm handlers all depend on that alignment. Confirm collects the
 * selected rows and asks for confirmation, then sureAction dispatches to merged or one-by-one
 * sending. Each send batch counts its callbacks and shows a result dialog once all of them have
 * returned; that dialog's button closes the screen.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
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
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FaceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmodel.FFCommonListModel;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 * @Object: FFIMForwardC2CActivity
 * @Function: 选择单聊窗口（聊天记录转发-逐条转发、合并转发）
 */
public class FFIMForwardC2CActivity extends FFBaseActivity {

    /**
     * mode = 1：合并转发，其他：逐条转发
     */
    private int mode;
    /**
     * 待转发的列表选中消息
     */
    private List<TUIMessageBean> msgIds;

    @BindView(R.id.iv_query)
    AppCompatImageView ivQuery;
    @BindView(R.id.et_input_keywords)
    AppCompatEditText etInputKeyWords;
    @BindView(R.id.iv_clear)
    AppCompatImageView ivClear;
    @BindView(R.id.tv_cancel)
    AppCompatImageButton tvCancel;
    @BindView(R.id.nav_rightTV)
    AppCompatTextView nav_rightTextView;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rv_quick)
    RecyclerView rvQuick;
    @BindView(R.id.sureBtn)
    AppCompatButton sureBtn;


    /**
     * Created in initView around the same listModels instance, so searchQuick and selectAllAction
     * mutate that list and then hand it back through setNewData to redraw.
     */
    private FFIMForwardC2CAdapter quickAdapter;
    //通讯录列表数据
    private List<FFCommonListModel> listModels = new ArrayList<>();
    //IM好友列表筛选结果
    private List<V2TIMFriendInfo> v2TIMFriendInfos_sel = new ArrayList<>();
    //IM好友列表全部数据
    private List<V2TIMFriendInfo> v2TIMFriendInfos_all = new ArrayList<>();

    /**
     * ButterKnife.bind must follow setContentView, because the bound fields are looked up in the
     * inflated layout and initView uses them right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffim_forward_c2c);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // setStatusBarDarkTheme returns false when dark status-bar icons cannot be applied; the
        // white color set just above is then replaced with another color.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // initView must run first: initData's success callback calls searchQuick, which needs the
        // adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing "mode" extra gives 0, which sureAction treats as one-by-one forwarding. msgIds
        // is read only here and iterated later when sending.
        mode = intent.getIntExtra("mode", 0);
        msgIds = (List<TUIMessageBean>) intent.getSerializableExtra("msgIds");
        LinearLayoutManager _linearLayoutManager = new LinearLayoutManager(this);
        _linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvQuick.setLayoutManager(_linearLayoutManager);
        quickAdapter = new FFIMForwardC2CAdapter(listModels);
        rvQuick.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes both listModels and v2TIMFriendInfos_sel, which searchQuick
                // fills in step. The selection flag lives on the model, so any new keyword
                // discards all selections, because searchQuick builds fresh models.
                FFCommonListModel model = listModels.get(position);
                V2TIMFriendInfo fri = v2TIMFriendInfos_sel.get(position);
                //点击则切换选中状态
                model.setSelect(!model.isSelect());
                // Passing the same list back makes the adapter redraw the toggled row's selected
                // state.
                adapter.setNewData(listModels);
            }
        });
        etInputKeyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the input field does
                // not shift as text appears.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
                // Filtering happens on every edit. Clearing the text, including through iv_clear,
                // passes "" and restores the full friend list.
                searchQuick(s.toString());
            }
        });
        // Only the search action is consumed (returns true); other editor actions keep their
        // default handling.
        etInputKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etInputKeyWords.clearFocus();
                    //自动收起键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    if (!TextUtils.isEmpty(etInputKeyWords.getText().toString())) {
                        // search() only clears focus; the list was already filtered by
                        // afterTextChanged for this same text.
                        search(etInputKeyWords.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSureAction();
            }
        });
        // Selects every friend currently shown by the filter, not every loaded friend.
        nav_rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllAction();
            }
        });
    }

    /**
     * Does no filtering of its own; it only drops focus after the keyboard is hidden.
     */
    private void search(String keywords) {
        etInputKeyWords.clearFocus();
    }


    /**
     * The wait toast is dismissed in both callbacks. A null or empty friend list leaves the list
     * empty and shows a notice; an error shows a retry message, and the screen stays open in both
     * cases.
     */
    private void initData() {
        FFTostTools.showWaitToast(this);
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                FFTostTools.dismissWaitToast(FFIMForwardC2CActivity.this);
                if (v2TIMFriendInfos != null && v2TIMFriendInfos.size() > 0) {
                    // The SDK's list is kept by reference as the source that every later search
                    // filters.
                    v2TIMFriendInfos_all = v2TIMFriendInfos;
                    // An empty keyword lists every friend unfiltered.
                    searchQuick("");
                } else {
                    new AlertDialog.Builder(FFIMForwardC2CActivity.this)
                            .setTitle("")
                            .setMessage("您还没有添加任何好友")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }

            @Override
            public void onError(int code, String desc) {
                FFTostTools.dismissWaitToast(FFIMForwardC2CActivity.this);
                new AlertDialog.Builder(FFIMForwardC2CActivity.this)
                        .setTitle("")
                        .setMessage("加载出错了，请重新打开尝试")
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * iv_clear empties the input, and the text watcher then resets the filter. tv_cancel closes
     * the screen without forwarding anything.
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
        }
    }

    /**
     * 快速搜索
     *
     * @param keywords
     */
    private void searchQuick(String keywords) {
        // Both lists are cleared and refilled together, so index i in each always refers to the
        // same friend; the click, select-all and confirm handlers rely on that.
        listModels.clear();
        v2TIMFriendInfos_sel.clear();
        for (V2TIMFriendInfo v2TIMFriendInfo : v2TIMFriendInfos_all) {
            String imageUrl = FFCommonTools.safeString(v2TIMFriendInfo.getUserProfile().getFaceUrl());
            String nickName = FFCommonTools.safeString(v2TIMFriendInfo.getUserProfile().getNickName());
            String remark = FFCommonTools.safeString(v2TIMFriendInfo.getFriendRemark());

            String phone = "";
            String nnpinyin = "";
            String tnpinyin = "";
            String truename = "";
            // Custom profile values are byte arrays. If reading them throws, for example when
            // customInfo is null, the fields not yet read stay "".
            HashMap<String, byte[]> customInfo = v2TIMFriendInfo.getUserProfile().getCustomInfo();
            try {
                phone = FFCommonTools.byteToString(customInfo.get("phone"));
                nnpinyin = FFCommonTools.byteToString(customInfo.get("nnpinyin"));
                tnpinyin = FFCommonTools.byteToString(customInfo.get("tnpinyin"));
                truename = FFCommonTools.byteToString(customInfo.get("truename"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only used for matching. The pinyin fields are searchable but never displayed. The
            // fields are joined with no separator, so a keyword that spans the end of one field
            // and the start of the next also matches.
            String allTxt = phone + nickName + remark + nnpinyin + tnpinyin + truename;
            FFCommonListModel model = new FFCommonListModel();
            model.setImage(imageUrl);

            // An empty remark is shown as the placeholder "无" instead of a blank.
            if (FFCommonTools.strIsEmpty(remark)) {
                model.setTitle(nickName + "    备注：" + "无");
            } else {
                model.setTitle(nickName + "    备注：" + remark);
            }
            // The subtitle covers all four empty/non-empty combinations of real name and phone,
            // using "无" for each missing value.
            if (FFCommonTools.strIsEmpty(phone)) {
                if (FFCommonTools.strIsEmpty(truename)) {
                    model.setSubTitle("真实姓名：" + "无" + "    手机号：" + "无");
                } else {
                    model.setSubTitle("真实姓名：" + truename + "    手机号：" + "无");
                }
            } else {
                if (FFCommonTools.strIsEmpty(truename)) {
                    model.setSubTitle("真实姓名：" + "无" + "    手机号：" + phone);
                } else {
                    model.setSubTitle("真实姓名：" + truename + "    手机号：" + phone);
                }
            }

            if (FFCommonTools.strContainSubString(allTxt, keywords)) {
                listModels.add(model);
                v2TIMFriendInfos_sel.add(v2TIMFriendInfo);
            } else {
                // This branch keeps the whole list for an empty keyword, whatever
                // strContainSubString returns for "".
                if (FFCommonTools.strIsEmpty(keywords)) {
                    listModels.add(model);
                    v2TIMFriendInfos_sel.add(v2TIMFriendInfo);
                }
            }
        }
        quickAdapter.setNewData(listModels);
    }

    /**
     * 全选
     */
    private void selectAllAction() {
        // Rebuilds models from v2TIMFriendInfos_sel with the same display rules and leaves that
        // list untouched, so index alignment holds. This is not a toggle: pressing it again keeps
        // every row selected.
        listModels.clear();
        for (V2TIMFriendInfo v2TIMFriendInfo : v2TIMFriendInfos_sel) {
            String imageUrl = FFCommonTools.safeString(v2TIMFriendInfo.getUserProfile().getFaceUrl());
            String nickName = FFCommonTools.safeString(v2TIMFriendInfo.getUserProfile().getNickName());
            String remark = FFCommonTools.safeString(v2TIMFriendInfo.getFriendRemark());
            HashMap<String, byte[]> customInfo = v2TIMFriendInfo.getUserProfile().getCustomInfo();
            String phone = "";
            String nnpinyin = "";
            String tnpinyin = "";
            String truename = "";
            try {
                phone = FFCommonTools.byteToString(customInfo.get("phone"));
                nnpinyin = FFCommonTools.byteToString(customInfo.get("nnpinyin"));
                tnpinyin = FFCommonTools.byteToString(customInfo.get("tnpinyin"));
                truename = FFCommonTools.byteToString(customInfo.get("truename"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            FFCommonListModel model = new FFCommonListModel();
            model.setImage(imageUrl);

            if (FFCommonTools.strIsEmpty(remark)) {
                model.setTitle(nickName + "    备注：" + "无");
            } else {
                model.setTitle(nickName + "    备注：" + remark);
            }
            if (FFCommonTools.strIsEmpty(phone)) {
                if (FFCommonTools.strIsEmpty(truename)) {
                    model.setSubTitle("真实姓名：" + "无" + "    手机号：" + "无");
                } else {
                    model.setSubTitle("真实姓名：" + truename + "    手机号：" + "无");
                }
            } else {
                if (FFCommonTools.strIsEmpty(truename)) {
                    model.setSubTitle("真实姓名：" + "无" + "    手机号：" + phone);
                } else {
                    model.setSubTitle("真实姓名：" + truename + "    手机号：" + phone);
                }
            }
            model.setSelect(true);
            listModels.add(model);
        }
        quickAdapter.setNewData(listModels);
    }

    /**
     * 确定按钮点击事件
     */
    private void clickSureAction() {
        // Pairs each row model with the friend at the same index to collect the checked friends.
        List<V2TIMFriendInfo> v2TIMFriendInfos_select = new ArrayList<>();
        for (int i = 0; i < listModels.size(); i++) {
            FFCommonListModel model = listModels.get(i);
            V2TIMFriendInfo v2TIMFriendInfo = v2TIMFriendInfos_sel.get(i);
            if (model.isSelect()) {
                v2TIMFriendInfos_select.add(v2TIMFriendInfo);
            }
        }
        String message;
        // For example, 3 checked rows give "您已选择3个单聊，是否转发？". With none checked, only an
        // information dialog appears and nothing is sent.
        if (v2TIMFriendInfos_select.size() > 0) {
            message = "您已选择" + v2TIMFriendInfos_select.size() + "个单聊，是否转发？";
        } else {
            message = "您还没有选择任何单聊";
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sending starts only from the positive button. The final list is captured
                        // here; the negative button just dismisses the dialog.
                        sureAction(v2TIMFriendInfos_select);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * 转发
     * 注意：mode = 1：合并转发，其他：逐条转发
     */
    private void sureAction(List<V2TIMFriendInfo> v2TIMFriendInfos_select) {
        // Any mode other than 1 forwards the messages one at a time.
        if (mode == 1) {
            mergeMessageAction(v2TIMFriendInfos_select);
        } else {
            // Sends are started in list order, but callbacks can return in any order. Each call
            // keeps its own recipient counters, so a result dialog is shown for each message.
            for (int i = 0; i < msgIds.size(); i++) {
                oneByOneMessageAction(msgIds.get(i), v2TIMFriendInfos_select);
            }
        }
    }

    /**
     * 逐条转发
     */
    private void oneByOneMessageAction(TUIMessageBean messageBean, List<V2TIMFriendInfo> v2TIMFriendInfos_select) {
        // One forward copy is created per source message and sent to every selected recipient.
        V2TIMMessage forward = V2TIMManager.getMessageManager().createForwardMessage(messageBean.getV2TIMMessage());
        // Anonymous callbacks cannot reassign captured locals, so one-element arrays carry the
        // shared count and failure flag. Example: 3 recipients where the second fails gives done
        // reaching 3 on the last callback with failed true, so the failure dialog appears. total
        // is never 0 here because clickSureAction returns when nothing is selected.
        final int total = v2TIMFriendInfos_select.size();
        final int[] done = {0};
        final boolean[] failed = {false};
        for (int i = 0; i < v2TIMFriendInfos_select.size(); i++) {
            V2TIMFriendInfo v2TIMFriendInfo = v2TIMFriendInfos_select.get(i);
            // The receiver is the friend's user ID with a null group ID, which makes this a
            // one-to-one send.
            V2TIMManager.getMessageManager().sendMessage(forward,
                    v2TIMFriendInfo.getUserID(), null,
                    0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                            FFCommonTools.customLog(desc);
                            // A failure is logged and flagged but still counted, so the result
                            // dialog appears even when some sends fail.
                            failed[0] = true;
                            if (++done[0] == total) {
                                showMergeResult(failed[0]);
                            }
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            if (++done[0] == total) {
                                showMergeResult(failed[0]);
                            }
                        }
                    });
        }
    }

    /**
     * 合并转发
     */
    private void mergeMessageAction(List<V2TIMFriendInfo> v2TIMFriendInfos_select) {
        // The abstract comes from at most the first three messages. A tips message is skipped but
        // still uses one of those three slots: for example, a tip in position two leaves two
        // abstract lines.
        List<String> abstractList = new ArrayList<>();
        for (int i = 0; i < msgIds.size() && i < 3; i++) {
            TUIMessageBean messageBean = msgIds.get(i);
            // The sender's display name prefixes each abstract line, as in "name:[图片]".
            String displayName = ChatMessageParser.getDisplayName(messageBean.getV2TIMMessage());
            if (messageBean instanceof TipsMessageBean) {
                continue;
            }
            // Text messages, and any type not listed below, use the bean's extra text. The listed
            // media types use a fixed bracketed label.
            if (messageBean instanceof TextMessageBean) {
                abstractList.add(displayName + ":" + messageBean.getExtra());
            } else if (messageBean instanceof FaceMessageBean) {
                abstractList.add(displayName + ":" + "[动画表情]");
            } else if (messageBean instanceof SoundMessageBean) {
                abstractList.add(displayName + ":" + "[语音]");
            } else if (messageBean instanceof ImageMessageBean) {
                abstractList.add(displayName + ":" + "[图片]");
            } else if (messageBean instanceof VideoMessageBean) {
                abstractList.add(displayName + ":" + "[视频]");
            } else if (messageBean instanceof FileMessageBean) {
                abstractList.add(displayName + ":" + "[文件]");
            } else if (messageBean instanceof MergeMessageBean) {
                abstractList.add(displayName + ":" + "[聊天记录]");
            } else {
                abstractList.add(displayName + ":" + messageBean.getExtra());
            }
        }
        // The merged message carries every selected message, not just the ones summarised in the
        // abstract.
        List<V2TIMMessage> messageList = new ArrayList<>();
        for (int i = 0; i < msgIds.size(); i++) {
            TUIMessageBean messageBean = msgIds.get(i);
            messageList.add(messageBean.getV2TIMMessage());
        }
        // The second argument is the record title. The last argument is fallback text for clients
        // that cannot display merged messages.
        V2TIMMessage forward = V2TIMManager.getMessageManager().createMergerMessage(messageList, "[聊天记录]", abstractList,
                "不支持合并转发消息，请升级到新版本。");
        // Same completion counting as the one-by-one path: one result dialog after every
        // recipient's callback has returned.
        final int total = v2TIMFriendInfos_select.size();
        final int[] done = {0};
        final boolean[] failed = {false};
        for (int i = 0; i < v2TIMFriendInfos_select.size(); i++) {
            V2TIMFriendInfo info = v2TIMFriendInfos_select.get(i);
            V2TIMManager.getMessageManager().sendMessage(forward,
                    info.getUserID(), null,
                    0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                            FFCommonTools.customLog(desc);
                            failed[0] = true;
                            if (++done[0] == total) {
                                showMergeResult(failed[0]);
                            }
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            if (++done[0] == total) {
                                showMergeResult(failed[0]);
                            }
                        }
                    });
        }
    }

    /**
     * 转发结果提示（合并转发与逐条转发），所有发送回调返回后显示
     */
    private void showMergeResult(boolean failed) {
        // One failed recipient is enough to show the failure text.
        String message = failed ? "转发失败，请稍后重试" : "转发成功，请前往聊天列表查看";
        // Only the positive button finishes the activity. AlertDialog is cancelable by default, so
        // dismissing it with back leaves the screen open.
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create().show();
    }
}
