// Stand-in for the UI kit's ChatLayoutSetting, with the app's additions: the chat's card button callback, the user's role and IM id.
package com.tencent.qcloud.tuikit.tuichat.classicui.setting;

public class ChatLayoutSetting {
    private static final ChatLayoutSetting INSTANCE = new ChatLayoutSetting();
    private mCallBackObject callBackObject;
    private int userRole;

    public static ChatLayoutSetting getInstance() {
        return INSTANCE;
    }

    /** Called with the ChatView when its card button is pressed. */
    public void setmCallBackObject(mCallBackObject callBackObject) {
        this.callBackObject = callBackObject;
    }

    public mCallBackObject getmCallBackObject() {
        return callBackObject;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /** Roles 2 and 3 are the assistants, who send the app's cards into chats. */
    public boolean canSendCards() {
        return callBackObject != null && (userRole == 2 || userRole == 3);
    }

    /** The kit reads the chat's own user from the IM service, so the id is not kept. */
    public void setUserID(String userID) {
    }

    public interface mCallBackObject {
        void onCallBack(Object obj);
    }
}
