// Stand-in for the UI kit's ChatMessageParser: turns IM messages into the chat's message beans (the app's cards by businessID) and names senders.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomLinkMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomLinkMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFArticleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFArticleMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFOpnitionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFOpnitionMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFProductGroupMessageBean;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFProductGroupMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFProductMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChatMessageParser {
    /** The app's custom cards by the businessID in their JSON: 1 article, 2 tweet, 101 course, 102 column. */
    private static final Map<String, Class<? extends TUIMessageBean>> CUSTOM_BEANS = new HashMap<>();
    private static final Map<Class<?>, Class<? extends MessageContentHolder>> HOLDERS = new HashMap<>();

    static {
        CUSTOM_BEANS.put("1", FFArticleMessageBean.class);
        CUSTOM_BEANS.put("2", FFOpnitionMessageBean.class);
        CUSTOM_BEANS.put("101", FFProductMessageBean.class);
        CUSTOM_BEANS.put("102", FFProductGroupMessageBean.class);
        HOLDERS.put(FFArticleMessageBean.class, FFArticleMessageHolder.class);
        HOLDERS.put(FFOpnitionMessageBean.class, FFOpnitionMessageHolder.class);
        HOLDERS.put(FFProductGroupMessageBean.class, FFProductGroupMessageHolder.class);
        HOLDERS.put(CustomLinkMessageBean.class, CustomLinkMessageHolder.class);
    }

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        TUIMessageBean bean;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                bean = new TextMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                bean = new ImageMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_MERGER:
                bean = new MergeMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                bean = newCustomBean(message);
                break;
            // Sound, video, file, sticker and tip messages give null here, and the chat then
            // leaves them out; the kit builds a bean for each of these kinds.
            default:
                return null;
        }
        bean.setCommonAttribute(message);
        bean.onProcessMessage(message);
        return bean;
    }

    private static TUIMessageBean newCustomBean(V2TIMMessage message) {
        String businessID = "";
        try {
            businessID = new JSONObject(new String(message.getCustomElem().getData())).optString("businessID");
        } catch (JSONException e) {
            // not a card of the app: shown by its description
        }
        Class<? extends TUIMessageBean> cls = CUSTOM_BEANS.get(businessID);
        try {
            return cls == null ? new CustomLinkMessageBean() : cls.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The holder that draws the bean: the app's card holder, or the text holder. */
    public static Class<? extends MessageContentHolder> getHolderClass(TUIMessageBean bean) {
        Class<? extends MessageContentHolder> cls = HOLDERS.get(bean.getClass());
        return cls == null ? TextMessageHolder.class : cls;
    }

    /** The sender's group name card, else the remark the user gave them, else their nickname, else their id. */
    public static String getDisplayName(V2TIMMessage message) {
        if (!isEmpty(message.getNameCard())) {
            return message.getNameCard();
        }
        if (!isEmpty(message.getFriendRemark())) {
            return message.getFriendRemark();
        }
        if (!isEmpty(message.getNickName())) {
            return message.getNickName();
        }
        return message.getSender();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
