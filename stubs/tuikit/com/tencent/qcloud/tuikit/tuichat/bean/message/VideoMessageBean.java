// Stand-in for the UI kit's VideoMessageBean: a video message. The app only asks whether a message is one.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class VideoMessageBean extends TUIMessageBean {
}
