/*
 * Offers two helpers: encoding a bitmap as PNG bytes, and turning a stored image path into a full
 * address by adding a fixed server base when it is relative.
 */
package tech.garrador.fafa.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * Description: 自定义工具类
 */

public class Util {

    /**
     * bitmap转byte[]
     *
     * @param bmp 需要转化的bitmap
     * @param needRecycle 转化后是否回收bitmap
     * @return data bitmap的byte[]
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored. Compression finishes before
        // recycling, so the bytes are already in the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] data = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    public static String formatImageUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Any text containing "http" anywhere counts as a full address; everything else gets the
        // fixed server base prepended, and empty or null input gives "".
        if (!str.contains("http")) {//不含http的相对路径则补全服务器地址
            str = "https://api.service.example/files/" + str;
        }
        return str;
    }
}
