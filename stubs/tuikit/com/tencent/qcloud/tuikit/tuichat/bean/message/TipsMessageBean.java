// Stand-in for the UI kit's TipsMessageBean: a notice line in a chat, such as a group event. The app only asks whether a message is one.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class TipsMessageBean extends TUIMessageBean {
}
