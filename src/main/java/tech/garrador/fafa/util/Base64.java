package tech.garrador.fafa.util;

/**
 * Base64 text of bytes, one line, as the Basic authorization header takes it.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
