// Stand-in for TPNS's XGPushTextMessage: a pass-through (data) message.
package com.tencent.android.tpush;

/**
 * Only title and content; TPNS's version also has custom content.
 */
public class XGPushTextMessage {
    private final String title;
    private final String content;

    public XGPushTextMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + "]";
    }
}
