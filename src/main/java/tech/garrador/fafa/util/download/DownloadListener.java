/*
 * Callbacks for a file download: start, progress as current length, local path on finish, or
 * failure text.
 */
package tech.garrador.fafa.util.download;

/**
 * 文件下载回调
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int currentLength);

    void onFinish(final String localPath);

    void onFailure(String erroInfo);
}
