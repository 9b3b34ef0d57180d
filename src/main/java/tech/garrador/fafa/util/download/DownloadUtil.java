/*
 * Each downloadFile call starts a new thread. That thread creates the folder if needed, fetches
 * the url over HTTP, and streams the body into a file named after the url's last path part. The
 * listener gets onStart first, then either onProgress calls followed by onFinish with the absolute
 * path, or a single onFailure with a message.
 */
package tech.garrador.fafa.util.download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a folder on a thread of its own, reporting start, progress (percent),
 * the saved path or the failure to a listener; the listener's calls come on that thread.
 */
public class DownloadUtil {

    private final String dirPath;

    public DownloadUtil(String dirPath) {
        this.dirPath = dirPath;
    }

    public void downloadFile(final String url, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, listener);
            }
        }).start();
    }

    private void download(String url, DownloadListener listener) {
        listener.onStart();
        HttpURLConnection connection = null;
        try {
            File dir = new File(dirPath);
            // An existing folder is used as it is; if mkdirs fails, the download ends before any
            // connection is opened.
            if (!dir.exists() && !dir.mkdirs()) {
                listener.onFailure("无法创建目录：" + dirPath);
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Any status outside 200–299 is reported with its code, and no file is created.
            if (code < 200 || code >= 300) {
                listener.onFailure("下载失败：" + code);
                return;
            }
            // FileOutputStream truncates, so a file of the same name already in the folder is
            // overwritten.
            File file = new File(dir, fileName(url));
            // This is -1 when the server sends no length; progress is then reported only by the
            // final 100.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // The percent is reported only when it changes. For example, with total
                        // 250000 and done 8192, 819200 / 250000 gives 3.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
            }
            // This is sent even when the loop already reported 100, so the listener may see 100
            // twice.
            listener.onProgress(100);
            listener.onFinish(file.getAbsolutePath());
        } catch (Exception e) {
            // Exceptions without a message fall back to toString, so onFailure never gets null.
            listener.onFailure(e.getMessage() == null ? e.toString() : e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The url's last path part without its query; "download" when it has none. */
    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "download" : name;
    }
}
