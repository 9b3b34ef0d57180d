/*
 * Links chat UI kit callbacks to the app's own screens through one shared instance.
 * registerTIMMessage installs three hooks: a chat-layout callback that remembers the ChatView and
 * opens the search screen, two TUICore event subscriptions, and a name-card callback. A
 * custom-message event is sent through the remembered ChatView on the UI thread, and a card-click
 * event opens a column, article or tweet screen. The remembered view is dropped once it detaches
 * from its window, so custom messages go out only while that view is still attached.
 */
package tech.garrador.fafa.ffcommonmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.ff_custom.FFIMCallBackTools;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuikit.tuichat.classicui.setting.ChatLayoutSetting;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.Map;

import tech.garrador.fafa.activity.ff_tim.FFTIMSearchActivity;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFThreadUtily;
import tech.garrador.fafa.ffcommon.FFTostTools;

public class FFIMMessageManager implements ITUINotification {
    /**
     * Volatile so that, with the double-checked lock below, other threads never see a partly built
     * instance.
     */
    private static volatile FFIMMessageManager mInstance = null;

    private FFIMMessageManager() {}

    public static  FFIMMessageManager getInstance() {
        if (mInstance == null) {
            synchronized (FFIMMessageManager.class) {
                // Checked again under the lock so two threads that both saw null do not each
                // create an instance.
                if (mInstance == null) {
                    mInstance = new FFIMMessageManager();
                }
            }
        }
        return mInstance;
    }

    public void registerTIMMessage(Context context) {
        //聊天列表
        ChatLayoutSetting.getInstance().setmCallBackObject(new ChatLayoutSetting.mCallBackObject() {
            @Override
            public void onCallBack(Object obj) {
                ChatView layout = (ChatView) obj;
                jumpToSearchAction(layout);
            }
        });

        //注册其他消息
        regisiterTIMEventNotification();

        //注册部分数据的回传
        registerChildModelCall();
    }

    /**
     * The ChatView that last opened search and the target for custom messages; null before any
     * open or after that view detaches.
     */
    private ChatView layout;

    private final View.OnAttachStateChangeListener layoutDetachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            if (layout == v) {
                layout = null;
            }
        }
    };

    private void jumpToSearchAction(ChatView layout) {
        Activity current = FFCommonTools.getCurrentActivity();
        if (current != null) {
            // Moves the listener off the previous view so only the view being stored carries it.
            if (this.layout != null) {
                this.layout.removeOnAttachStateChangeListener(layoutDetachListener);
            }
            this.layout = layout;
            layout.addOnAttachStateChangeListener(layoutDetachListener);
            current.startActivity(new Intent(current, FFTIMSearchActivity.class));
        } else {
            // With no current activity the view is not stored and nothing opens.
            FFTostTools.showBlackToast("跳转失败，请重新点击！");
        }
    }


    //---------------------------------定制消息的接收
    //注册事件接口
    public void regisiterTIMEventNotification() {
        // Both subscriptions deliver to onNotifyEvent on this instance.
        TUICore.registerEvent("TIMEventNotificationKey_cusMessage", "TIMEventNotificationSubKey_cusMessage", FFIMMessageManager.this);
        TUICore.registerEvent("fafa_TIMEventNotificationKey", "fafa_TIMEventNotificationSubKey", FFIMMessageManager.this);
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        // This branch needs both key and subKey to match, while the card branch below checks the
        // key alone.
        if (key.equals("TIMEventNotificationKey_cusMessage") && subKey.equals("TIMEventNotificationSubKey_cusMessage")) {
            Log.e("xxk", "收到了消息-----------------：" + param);
            // The send is posted to the UI thread because it works on the ChatView.
            FFThreadUtily.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dealEventAction(param);
                }
            });

        } else if (key.equals("fafa_TIMEventNotificationKey")) {
            openCardAction(param);
        }
    }

    //点击聊天中的卡片：文章、观点、专栏
    private void openCardAction(Map<String, Object> map) {
        AppCompatActivity current = FFCommonTools.getCurrentActivity();
        // Read as Number so any numeric boxed type works; e.g. typeID 1 with productId 42 opens
        // ArticleActivity with extra_id 42.
        int typeID = ((Number) map.get("typeID")).intValue();
        int productId = ((Number) map.get("productId")).intValue();
        // 102 opens column detail, 1 an article, 2 a tweet; any other typeID does nothing.
        if (typeID == 102) {
            FFJumpManager.jumpColumnDetail(current, productId);
        } else if (typeID == 1 || typeID == 2) {
            Intent intent = new Intent(current, typeID == 1 ? ArticleActivity.class : TweetsDetailActivity.class);
            intent.putExtra("extra_id", productId);
            current.startActivity(intent);
        }
    }


    private void dealEventAction(Map<String, Object> map) {
        // Any exception, such as a failed cast of data or description, is shown as a toast instead
        // of escaping.
        try {
            String data = (String) map.get("data");
            String description = (String) map.get("description");
            sendCusIMMessage(layout, data, description);
        } catch (Exception exception) {
            FFTostTools.showBlackToast(exception.getMessage());
        }
    }

    private void sendCusIMMessage(ChatView layout, String data, String description) {
        // With no remembered view the message is dropped without notice.
        if (layout == null) {
            return;
        }
        // Builds a custom message from data and description with an empty byte array as its third
        // argument.
        layout.sendMessage(ChatMessageBuilder.buildCustomMessage(data, description, "".getBytes()), false);
    }

    private void registerChildModelCall() {
        FFIMCallBackTools.getInstance().setmGetCallBackNameCard(new FFIMCallBackTools.MCallBackObject() {
            @Override
            public void onCallBack(Object obj) {
                String nameCard = (String) obj;
                // Null or empty name cards, as judged by strIsEmpty, are skipped.
                if (!FFCommonTools.strIsEmpty(nameCard)) {
                    getNameCard(nameCard);
                }
            }
        });
    }

    private void getNameCard(String nameCard) {
        FFIMCallBackTools.getInstance().setNameCard(nameCard, 1);
    }

}
