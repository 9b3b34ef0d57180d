package tech.garrador.fafa.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

import tech.garrador.fafa.activity.FafaApplication;

/**
 * Intents that open a downloaded file in another app.
 */
public class MyIntent {

    public static Intent getPdfFileIntent(String filePath) {
        return viewIntent(filePath, "application/pdf");
    }

    /** Opens the file with the type its extension names, any type when unknown. */
    public static Intent getFileIntent(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(filePath)).toString());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return viewIntent(filePath, type == null ? "*/*" : type);
    }

    private static Intent viewIntent(String filePath, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uriOf(new File(filePath)), type);
        return intent;
    }

    /** A content uri through the app's file provider when one is declared, else a file uri. */
    private static Uri uriOf(File file) {
        FafaApplication app = FafaApplication.getInstance();
        try {
            return FileProvider.getUriForFile(app, "tech.garrador.fafa.fileprovider", file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }
}
