/*
 * Lets the user pick joined IM groups and forward the chat messages passed in the Intent to all of
 * them. onCreate binds views, reads the mode and the message list, then asks the IM SDK for joined
 * groups; on success each group becomes a row whose index matches its entry in
 * v2TIMGroupInfos_all, and every selection pass relies on that match. Row taps toggle one row, the
 * right nav text selects all, and the confirm button gathers the selected groups and asks before
 * sending. It sends either one merged record or each message separately, counts the callbacks of
 * each send batch, and shows a result dialog whose OK closes the page.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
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
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.ffcommonmodel.FFCommonListModel;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 * Registered on the adapter in creatView, so row taps arrive in onItemClick with the row's
 * position.
 */
public class FFIMForwardGroupActivity extends FFBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_list)
    RecyclerView listView;
    @BindView(R.id.btn_sure)
    AppCompatButton sureBtn;
    @BindView(R.id.tv_nav_title)
    AppCompatTextView nav_titleView;
    @BindView(R.id.tv_nav_right)
    AppCompatTextView nav_rightTextView;

    /**
     * Rows shown in the list; entry i describes group i of v2TIMGroupInfos_all, because both are
     * built from the same list in the same order.
     */
    private List<FFCommonListModel> listModels = new ArrayList<>();
    private FFIMForwardGroupAdapter adapter;
    /**
     * Joined groups from the last non-empty load; stays empty until then, so select-all and
     * confirm see no groups.
     */
    private List<V2TIMGroupInfo> v2TIMGroupInfos_all = new ArrayList<>();
    /**
     * 1 selects merged forwarding; any other value, including the default 0 when the extra is
     * missing, forwards message by message.
     */
    private int mode;
    /**
     * Messages to forward, read from the Serializable extra "msgIds"; both send paths read it when
     * the user confirms.
     */
    private List<TUIMessageBean> msgIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffim_forward_group);
        // The layout must be set before creatNavView binds views, and creatView must build the
        // adapter before creatData, whose callback calls adapter.setNewData.
        creatNavView();
        creatView();
        creatData();
    }


    /**
     * Binds the ButterKnife fields, makes the status bar translucent with dark text where
     * possible, then sizes the nav bar to the status bar height plus 44dp so its contents sit
     * below the status bar.
     */
    private void creatNavView() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View navView = findViewById(R.id.root_navView);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int dp44 = DipUtils.dip2px(FafaApplication.getInstance(), 44.0F);
        // Example: if dip2px yields 132px for 44dp, a 72px status bar gives a 204px nav bar.
        int height = statusHeight + dp44;
        navView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

    }

    private void creatView() {
        //获取传进来的信息
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 0);
        // Unchecked cast; the sender must put a serializable List of TUIMessageBean under this
        // key.
        msgIds = (List<TUIMessageBean>) intent.getSerializableExtra("msgIds");

        // The adapter starts on the still-empty listModels and is refreshed with setNewData once
        // the groups load.
        adapter = new FFIMForwardGroupAdapter(listModels);
        adapter.setOnItemClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        nav_rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllAction();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSureAction();
            }
        });

    }

    /**
     * Requests joined groups from the IM SDK asynchronously; the list stays empty until a callback
     * arrives.
     */
    private void creatData() {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // On error the list stays empty and a dialog only tells the user to reopen the
                // page.
                AlertDialog.Builder builder =  new AlertDialog.Builder(FFIMForwardGroupActivity.this)
                        .setTitle("")
                        .setMessage("加载出错了，请重新打开尝试")
                        .setPositiveButton("确定",null);
                builder.show();
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                // An empty result leaves both lists empty and shows the dialog saying no group has
                // been joined.
                if(v2TIMGroupInfos.size() > 0) {
                    v2TIMGroupInfos_all = v2TIMGroupInfos;

                    // Cleared before rebuilding so rows never duplicate; rows are added in the
                    // SDK's order to keep index i matched with v2TIMGroupInfos_all.
                    listModels.clear();
                    for (V2TIMGroupInfo info : v2TIMGroupInfos) {
                        FFCommonListModel model = new FFCommonListModel();
                        model.setImage(info.getFaceUrl());
                        model.setTitle(info.getGroupName());
                        listModels.add(model);
                    }
                    adapter.setNewData(listModels);
                } else {
                    AlertDialog.Builder builder =  new AlertDialog.Builder(FFIMForwardGroupActivity.this)
                            .setTitle("")
                            .setMessage("您还没有加入任何群聊")
                            .setPositiveButton("确定",null);
                    builder.show();
                }
            }
        });
    }

    /**
     * Flips the tapped row's select flag and redraws the list, so tapping row 2 twice selects and
     * then deselects it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FFCommonListModel model = listModels.get(position);
        V2TIMGroupInfo info = v2TIMGroupInfos_all.get(position);

        model.setSelect(!model.isSelect());
        adapter.setNewData(listModels);
    }
    /**
     * Rebuilds every row as selected rather than toggling, so pressing it again keeps all rows
     * selected; before the groups load it yields an empty list.
     */
    private void selectAllAction() {
        listModels.clear();
        for (V2TIMGroupInfo info : v2TIMGroupInfos_all) {
            FFCommonListModel model = new FFCommonListModel();
            model.setImage(info.getFaceUrl());
            model.setTitle(info.getGroupName());
            model.setSelect(true);
            listModels.add(model);
        }
        adapter.setNewData(listModels);
    }
    /**
     * Pairs each row with the group at the same index, so it depends on listModels and
     * v2TIMGroupInfos_all having the same size and order.
     */
    private void clickSureAction() {
        //记录下来俺选的是哪些
        List<V2TIMGroupInfo> v2TIMGroupInfos_select = new ArrayList<>();
        for (int i = 0; i < listModels.size(); i++) {
            FFCommonListModel model = listModels.get(i);
            V2TIMGroupInfo info = v2TIMGroupInfos_all.get(i);

            if(model.isSelect()) {
                v2TIMGroupInfos_select.add(info);
            }
        }
        // With nothing selected, only a hint dialog appears and nothing is sent.
        if(v2TIMGroupInfos_select.size() <= 0) {
            AlertDialog.Builder builder =  new AlertDialog.Builder(FFIMForwardGroupActivity.this)
                    .setTitle("")
                    .setMessage("您还没有选择任何群聊")
                    .setPositiveButton("确定",null);
            builder.show();
            return;
        }

        //确定要转发吗？
        String content = "您已选择" + v2TIMGroupInfos_select.size() + "个群聊，是否转发？";
        new AlertDialog.Builder(FFIMForwardGroupActivity.this)
                .setTitle("")
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sending starts only from the positive button; cancel just closes the
                        // dialog.
                        sureAction(v2TIMGroupInfos_select);
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing
                    }
                }).create().show();
    }
    private void sureAction(List<V2TIMGroupInfo> v2TIMGroupInfos) {
        // Mode 1 sends one merged record holding all messages; otherwise each message is forwarded
        // separately to every selected group.
        if(mode == 1) {
            //合并转发
            mergeMessageAction(v2TIMGroupInfos);
        } else {
            //逐条转发
            for (int i = 0; i < msgIds.size(); i++) {
                TUIMessageBean messageInfo = msgIds.get(i);
                // Each message gets its own counters in oneByOneMessageAction, so one result
                // dialog follows the sends of each message.
                oneByOneMessageAction(messageInfo, v2TIMGroupInfos);
            }
        }
    }
    private void oneByOneMessageAction(TUIMessageBean messageInfo, List<V2TIMGroupInfo> v2TIMGroupInfos) {
        // One forward message is created from this message's SDK object, and that same object is
        // sent to every selected group.
        V2TIMMessage forwardMsg = V2TIMManager.getMessageManager().createForwardMessage(messageInfo.getV2TIMMessage());
        final int total = v2TIMGroupInfos.size();
        // One-element arrays let the anonymous callbacks update the counts, since captured locals
        // must be effectively final.
        final int[] done = {0};
        final boolean[] failed = {false};
        for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
            V2TIMGroupInfo info = v2TIMGroupInfos.get(i);
            // Sends are asynchronous; the result dialog waits for every send of this message.
            V2TIMManager.getMessageManager().sendMessage(forwardMsg, null, info.getGroupID(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int i) {

                }
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    // The dialog shows on whichever callback completes the last send. Example:
                    // with 3 groups, two successes and one error in any order, the third callback
                    // sees done equal to 3 and failed true, so the failure text appears.
                    if (++done[0] == total) {
                        showMergeResult(failed[0]);
                    }
                }
                @Override
                public void onError(int i, String s) {
                    failed[0] = true;
                    if (++done[0] == total) {
                        showMergeResult(failed[0]);
                    }
                }
            });
        }
    }
    /**
     * Builds a short abstract from the first messages, packs all messages into one merged record,
     * and sends it to each selected group with the same counting as the one-by-one path.
     */
    private void mergeMessageAction(List<V2TIMGroupInfo> v2TIMGroupInfos) {
        List<String> msgAbstractList = new ArrayList<>();
        for (int i = 0; i < msgIds.size(); i++) {
            // only the first three messages go into the abstract
            if (i >= 3) {
                break;
            }
            TUIMessageBean message = msgIds.get(i);

            String sender = ChatMessageParser.getDisplayName(message.getV2TIMMessage());
            // Tips messages add no abstract line but still use one of the three slots: for tips,
            // text, image, text the abstract gets two lines.
            if (message instanceof TipsMessageBean) {
                continue;
            } else if (message instanceof TextMessageBean) {
                // Text messages use getExtra as their summary after the sender name; the media
                // types below become bracketed labels.
                msgAbstractList.add(sender + ":" + message.getExtra());
            } else if (message instanceof FaceMessageBean) {
                msgAbstractList.add(sender + ":[动画表情]");
            } else if (message instanceof SoundMessageBean) {
                msgAbstractList.add(sender + ":[语音]");
            } else if (message instanceof ImageMessageBean) {
                msgAbstractList.add(sender + ":[图片]");
            } else if (message instanceof VideoMessageBean) {
                msgAbstractList.add(sender + ":[视频]");
            } else if (message instanceof FileMessageBean) {
                msgAbstractList.add(sender + ":[文件]");
            } else if (message instanceof MergeMessageBean) {
                msgAbstractList.add(sender + ":[聊天记录]");
            } else {
                // Any other type falls back to getExtra as well.
                msgAbstractList.add(sender + ":" + message.getExtra());
            }
        }
        // Unlike the abstract, the merged record carries every message in msgIds, in order.
        List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
        for (int i = 0; i < msgIds.size(); i++) {
            v2TIMMessageList.add(msgIds.get(i).getV2TIMMessage());
        }
        // The arguments are the record title, the abstract lines and the text shown by clients
        // that cannot open merged messages.
        V2TIMMessage mergerMsg = V2TIMManager.getMessageManager().createMergerMessage(v2TIMMessageList,"[聊天记录]", msgAbstractList, "不支持合并转发消息，请升级到新版本。");
        final int total = v2TIMGroupInfos.size();
        // Fresh counters per call; total is at least 1 because clickSureAction returns early when
        // no group is selected.
        final int[] done = {0};
        final boolean[] failed = {false};
        for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
            V2TIMGroupInfo info = v2TIMGroupInfos.get(i);
            // The same merged message is sent to each selected group; the result dialog waits for
            // every send.
            V2TIMManager.getMessageManager().sendMessage(mergerMsg, null, info.getGroupID(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int i) {

                }
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    if (++done[0] == total) {
                        showMergeResult(failed[0]);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // One error marks the whole batch failed, even if other groups received the
                    // record.
                    failed[0] = true;
                    if (++done[0] == total) {
                        showMergeResult(failed[0]);
                    }
                }
            });
        }
    }

    /**
     * 转发结果提示（合并转发与逐条转发），所有发送回调返回后显示；OK 关闭本页
     */
    private void showMergeResult(boolean failed) {
        // Shows the failure text if any send in the batch failed, and the success text only when
        // every send succeeded.
        new AlertDialog.Builder(FFIMForwardGroupActivity.this)
                .setTitle("")
                .setMessage(failed ? "转发失败，请稍后重试" : "转发成功，请前往聊天列表查看")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }


}
