package tech.garrador.fafa.util;

/**
 * Wraps an HTML fragment from the server into a page that fits a phone: device-width viewport,
 * pictures and tables no wider than the screen, long words broken.
 */
public class HtmlUtils {

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
            + "<style>img{max-width:100%;height:auto;}table{max-width:100%;}"
            + "body{word-wrap:break-word;word-break:break-all;margin:0;padding:%s;font-size:%s;line-height:1.6;color:#333333;}"
            + "</style></head><body>";
    private static final String FOOT = "</body></html>";

    public static String createHtmlData(String bodyHtml) {
        return page(bodyHtml, "0", "16px");
    }

    /** The camp lessons' page: a little padding and a smaller type. */
    public static String createCampHtmlData(String bodyHtml) {
        return page(bodyHtml, "12px", "15px");
    }

    private static String page(String bodyHtml, String padding, String fontSize) {
        return HEAD.replaceFirst("%s", padding).replaceFirst("%s", fontSize) + (bodyHtml == null ? "" : bodyHtml) + FOOT;
    }
}
