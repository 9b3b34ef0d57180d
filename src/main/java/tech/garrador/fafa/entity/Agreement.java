/*
 * Holds one agreement record with its id, type, titles, HTML content and update time. Reading the
 * content does not return it as stored: getContent gives an empty string for null, and otherwise
 * passes the text through formartContent, which rewrites the markup on every read and leaves the
 * stored field unchanged.
 */
package tech.garrador.fafa.entity;

import android.os.Build;
import android.text.Html;

/**
 * @des 协议
 */

public class Agreement {
    private int id;
    private int typeId;
    private String typeName;
    private String title;
    private String subTitle;
    private String content;
    private String updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        // The null check is done here, so formartContent itself assumes non-null text.
        return content == null ? "" : formartContent(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 格式化html
     */
    public String formartContent(String text) {
        // Every occurrence of the text width becomes a space, in tags and body text alike, so
        // width="600" turns into  ="600".
        String content = text.replace("width", " ");
        // Html.fromHtml runs only when the text has neither < nor >, so a body with only entities
        // such as &amp; is decoded to plain characters, while real markup is left as it is.
        if (!content.contains("<") && !content.contains(">")) {
            content = Html.fromHtml(content).toString();
        }

        //如果文章中包含图片标签，则修改图片大小
        if (content.contains("img")) {
            // Image paths starting with a single "/" become absolute, then every <img tag gets an
            // inline max-width so images fit the view.
            content = content.replaceAll("src=\"/(?!/)", "src=\"https://api.course-site.example/app/");
            content = content.replaceAll("<img", "<img style=\"max-width:100%\" ");

        }
        //如果文章中包含视频链接
        if (content.contains("iframe")) {
            // Protocol-relative sources such as src="//host/v" are given an explicit https scheme.
            content = content.replaceAll("src=\"//", "src=\"https://");

            //手机安卓版本 < 4.4 时追加提示
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                // The notice is added only on devices older than KitKat (API 19), and only when
                // the content contains an iframe.
                content +=
                        "<p></p>" +
                                "<p><b>您的手机安卓系统版本低于 4.4, 视频内容可能无法播放，请尝试更新手机系统或者更换手机。</b></p>";
            }

        }

        // Returns a new string, and the content field keeps its original markup.
        return content;
    }
}
