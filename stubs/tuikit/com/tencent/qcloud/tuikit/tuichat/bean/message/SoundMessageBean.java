// Stand-in for the UI kit's SoundMessageBean: a voice message. The app only asks whether a message is one.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class SoundMessageBean extends TUIMessageBean {
}
