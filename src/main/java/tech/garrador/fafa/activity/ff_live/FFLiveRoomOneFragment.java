/*
 * Shows a live room's comment feed, a pinned-message banner and a short-lived like banner, all
 * driven by messages the host pushes in. History arrives through groupReceiveHistoryMessage and
 * live events through groupReceiveMessage, which sends each action to append, pin, unpin or
 * delete. Comments go into the adapter's list, and the feed auto-scrolls to the bottom unless the
 * user has touched it within the last 5 s. Pinned messages are kept as a list whose last entry is
 * the one on screen, so unpinning falls back to the previous pin. Views are looked up through
 * getView(), so initView only works after onCreateView has returned the cached layout.
 */
package tech.garrador.fafa.activity.ff_live;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.fflive.FFLiveCommentAdapter;
import tech.garrador.fafa.entity.Comment;
import tech.garrador.fafa.ffcommon.FFSpaceItemDecoration;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.util.GlideUtils;

public class FFLiveRoomOneFragment extends BaseFragment {
    private View mLayoutView;

    private FFLiveCommentAdapter adapter; //评论区适配器
    private RecyclerView commentListView; //评论区
    /**
     * Gate for recyclerViewScrollToBottom. It goes false as soon as the user drags or flings the
     * list, and runnable_scroll sets it back to true 5 s after the list goes idle, so new comments
     * don't yank the view away while the user is reading.
     */
    private boolean isCommentCanScroll = true; //评论区是否可以滚动
    private final Handler handler_scroll = new Handler();
    private final Runnable runnable_scroll = new Runnable() {
        @Override
        public void run() {
            isCommentCanScroll = true;
        }
    };
    /**
     * Backing list handed to the adapter; later changes go through adapter.addData/remove rather
     * than this field.
     */
    private List<Comment> comments = new ArrayList<>(); //评论数组

    private AppCompatTextView sendLikeTextView;

    private LinearLayout onTopView;
    private AppCompatImageView onTopAvatarImgView;
    private AppCompatTextView onTopCommentTextView;

    /**
     * Pinned messages in pin order. The banner always shows the last entry, so the list works as a
     * stack when pins are cancelled.
     */
    private List<FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel> onTopMessageModels = new ArrayList<>();

    @Override
    protected void initView() {
        commentListView = getView().findViewById(R.id.rv_ffLiveRoomCommentList2);
        sendLikeTextView = getView().findViewById(R.id.tv_ffLiveRoomSendLike);

        onTopView = getView().findViewById(R.id.ll_ffLiveRoomOnTopView);
        onTopAvatarImgView = getView().findViewById(R.id.aiv_ffLiveRoomOntopViewAvatar);
        onTopCommentTextView = getView().findViewById(R.id.atv_ffLiveRoomOntopViewComment);

        creatCommentRecyclerView();
    }

    /**
     * 创建评论区
     */
    private void creatCommentRecyclerView() {
        adapter = new FFLiveCommentAdapter(comments);
        commentListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The argument 2 is passed straight to the spacing decoration between comment rows.
        commentListView.addItemDecoration(new FFSpaceItemDecoration(2));
        commentListView.setAdapter(adapter);
        //监听RV是否正在滚动
        commentListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //列表滚动时不能自动滚动到底部
                    isCommentCanScroll = false;
                    handler_scroll.removeCallbacks(runnable_scroll);
                } else {
                    // Each idle transition restarts the single 5 s timer.
                    handler_scroll.removeCallbacks(runnable_scroll);
                    handler_scroll.postDelayed(runnable_scroll, 5000);
                }
            }
        });
    }

    /**
     * 接收到群组历史消息
     */
    public void groupReceiveHistoryMessage(List<Comment> models, List<FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel> onTopMessageModels) {
        // Each history comment is appended one by one. If the adapter has not been created yet,
        // the history comments are not added at all.
        for (int i = 0; i < models.size(); i++) {
            Comment commentModel = models.get(i);
            if (adapter != null) {
                adapter.addData(commentModel);
            }
        }
        recyclerViewScrollToBottom();
        // Takes the caller's list object itself, so later pins from showOntopMessage(true, …) are
        // appended to that same list until hiddenOntopMessage swaps in a new one.
        this.onTopMessageModels = onTopMessageModels;

        if (onTopMessageModels.size() > 0) {
            // The newest pin, at the end of the list, is shown without being added again, since it
            // is already in the list.
            showOntopMessage(false, onTopMessageModels.get(onTopMessageModels.size()-1));
        }
    }

    private void showOntopMessage(boolean isAddToList, FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel messageModel) {
        if(isAddToList) {
            onTopMessageModels.add(messageModel);
        }

        if (onTopView != null) {
            onTopView.setVisibility(View.VISIBLE);
        }

        // Builds a throwaway Comment only to reuse its fields for formatting the banner text.
        // Content, role and level are filled only when the message has at least one body element.
        Comment comment = new Comment();
        comment.setUserNickname(messageModel.getNick());
        comment.setUserAvatar(messageModel.getAvatar());
        if (messageModel.getMsgBody().size() > 0) {
            FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildTwoMessageModel firstBody = messageModel.getMsgBody().get(0);
            comment.setSendContent(firstBody.getMsgContent().getText());

            try {
                // The name card is expected to be JSON holding integer "rid" and "cl". If parsing
                // fails, the text is still shown and only role and consumption level are left
                // unset.
                JSONObject jsonObject = new JSONObject(messageModel.getNameCard());
                int rid = jsonObject.getInt("rid");
                int cl = jsonObject.getInt("cl");

                comment.setCustomerRole(rid);
                comment.setCustomerConsumptionLevel(cl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(comment.getUserAvatar())) {
            GlideUtils.loadImageViewWithRoundedCorner(getContext(), comment.getUserAvatar(),
                    onTopAvatarImgView, 10);
        }

        //昵称
        String userNickName = comment.getUserNickname();
        // An empty nickname becomes a single space, so the banner still starts with "：" after it.
        if (TextUtils.isEmpty(userNickName)) {
            userNickName = " ";
        }
        // Names longer than five characters are cut to four plus an ellipsis. For example,
        // "ABCDEFG" becomes "ABCD..." and then "ABCD...：", while a five-character name is kept
        // whole.
        if (userNickName.length() > 5) {
            userNickName = userNickName.substring(0, 4) + "...";
        }
        userNickName += "：";

        //消息
        String sendContent = comment.getSendContent();
        String contentTxt = TextUtils.isEmpty(sendContent) ? "" : sendContent;

        String text = userNickName + contentTxt;

        if (onTopCommentTextView != null) {
            // Renders the combined "nick：content" string with emoji codes replaced, so pinned text
            // matches how the comment list shows emoji.
            FaceManager.handlerEmojiText(onTopCommentTextView, text, false);
        }
    }

    private void hiddenOntopMessage(FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel messageModel) {
        //查找列表中是否存在相同的消息，如果存在则删除
        try {
            // Builds a new list instead of removing in place, dropping every entry whose sequence
            // matches the cancelled message. Duplicates of the same pin are removed together, and
            // an unknown sequence leaves the list unchanged.
            List<FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel> newOnTopMessageModels = new ArrayList<>();
            for (int i=0; i<onTopMessageModels.size(); i++) {
                FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel tempModel = onTopMessageModels.get(i);
                if (tempModel.getSequence() != messageModel.getSequence()) {
                    newOnTopMessageModels.add(tempModel);
                }
            }
            onTopMessageModels = newOnTopMessageModels;

            if(onTopMessageModels.size() > 0) {
                // Falls back to the previous pin still in the list, or hides the banner when none
                // remain.
                showOntopMessage(false, onTopMessageModels.get(onTopMessageModels.size()-1));
            } else {
                onTopView.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 接收到群组消息
     */
    public void groupReceiveMessage(FFLiveRoomMessageModelV2 messageModel) {
        if (messageModel.getAction().equals("userSentMessage")) {
            Comment commentModel = new Comment();
            commentModel.setUserNickname(messageModel.getUserNickname());
            commentModel.setUserAvatar(messageModel.getUserAvatar());
            commentModel.setSendContent(messageModel.getSendContent());
            commentModel.setCustomerRole(messageModel.getCustomerRole());
            commentModel.setCustomerConsumptionLevel(messageModel.getCustomerConsumptionLevel());
            commentModel.setContentId(messageModel.getMsgId());

            //刷新
            if (adapter != null) {
                // Keeps the feed bounded. Removal only happens once the list has more than 80
                // items, so at 80 it grows to 81, and at 81 it drops the oldest and adds one,
                // staying at 81.
                if (adapter.getData().size() > 80) {
                    adapter.remove(0);
                }
                adapter.addData(commentModel);
                recyclerViewScrollToBottom();
            }
        } else if (messageModel.getAction().equals("clickLike")) {
            //点赞
            String sendContent = getClickLikeMessage();
            sendLikeTextView.setVisibility(View.VISIBLE);
            String title = messageModel.getUserNickname() + "：" + sendContent;
            sendLikeTextView.setText(title);
            // Cancelling the pending hide before posting a new one restarts the 3 s window, so a
            // burst of likes keeps the banner visible until 3 s after the last one.
            handler_like.removeCallbacks(runnable_like);
            handler_like.postDelayed(runnable_like, 3000);

            //添加到消息列表
            Comment commentModel = new Comment();
            commentModel.setUserNickname(messageModel.getUserNickname());
            commentModel.setUserAvatar(messageModel.getUserAvatar());
            commentModel.setSendContent(sendContent);
            commentModel.setCustomerRole(messageModel.getCustomerRole());
            commentModel.setCustomerConsumptionLevel(messageModel.getCustomerConsumptionLevel());
            commentModel.setContentId(messageModel.getMsgId());
            //刷新
            if (adapter != null) {
                if (adapter.getData().size() > 80) {
                    adapter.remove(0);
                }
                adapter.addData(commentModel);
                recyclerViewScrollToBottom();
            }
        } else if (messageModel.getAction().equals("messageSetOnTop")) {
            showOntopMessage(true, messageModel.getMessage());
        } else if (messageModel.getAction().equals("cancelMsgOnTop")) {
            hiddenOntopMessage(messageModel.getMessage());
        } else if (messageModel.getAction().equals("deleteMessage")) {
            this.deleteMessage(messageModel.getMsgId());
        }
    }

    /**
     * Removes only the first comment whose contentId equals messageId, then stops. Comments with
     * an empty contentId never match, and an unknown id changes nothing.
     */
    public void deleteMessage(String messageId) {
        if (adapter != null) {
            List<Comment> tempList = adapter.getData();
            if (tempList != null && tempList.size()>0) {
                for (int i=0; i<tempList.size(); i++) {
                    Comment comment = tempList.get(i);
                    if (!TextUtils.isEmpty(comment.getContentId()) && comment.getContentId().equals(messageId)) {
                        adapter.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 评论区自动滚动到底部
     */
    private void recyclerViewScrollToBottom() {
        // Skips auto-scroll while the user is browsing, as tracked by isCommentCanScroll and the 5
        // s idle timer.
        if (isCommentCanScroll == false) return;
        // Posted to the main looper so the scroll runs after the current add/remove has been
        // applied to the adapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // A fresh layout manager is given the target position before it is attached, so
                // the list lays out starting at the last item. With an empty adapter the target is
                // -1.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                if (adapter != null) {
                    linearLayoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                    commentListView.setLayoutManager(linearLayoutManager);
                }
            }
        });
    }

    //点赞
    Handler handler_like = new Handler();
    /**
     * Hides the like banner with INVISIBLE, which keeps its space in the layout.
     */
    Runnable runnable_like = new Runnable() {
        @Override
        public void run() {
            sendLikeTextView.setVisibility(View.INVISIBLE);
        }
    };

    //得到点赞消息
    private String getClickLikeMessage() {
        String[] texts = {
                "老师太棒了~",
                "讲的太好了~",
                "给你一个大大的赞~",
                "来抱一下~",
                "不愧是名师~",
                "专家就是专家~",
                "太超值了~",
                "太喜欢老师了~",
                "爱就一个字~",
                "谁都拦不住我要听课~",
                "课程太精彩了~",
                "老师不要下课嘛~",
                "给老师送出鲜花~",
                "鼓掌鼓掌~",
                "给老师个大大的赞~",
                "都是干货啊~",
                "老师太厉害了~",
                "老师就是牛~",
                "666~",
                "我要拜师~",
                "太赞了~",
                "课程超棒~"
        };
        List<String> tempList = new ArrayList<>(Arrays.asList(texts));
        int min = 0;
        int max = tempList.size() - 1;
        // nextInt(max - min + 1) with min 0 and max 21 yields 0 to 21, so each of the 22 phrases
        // can be picked and the index is always in range.
        int index = new Random().nextInt(max - min + 1) + min;


        String text = "老师太棒了~";
        try {
            text = tempList.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached across view re-creation. An existing view is detached from
        // its old parent so it can be returned again, and ButterKnife binds only on first
        // inflation.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ff_fragment_live_room_one, container, false);
    }
}
