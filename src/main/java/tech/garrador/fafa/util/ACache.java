package tech.garrador.fafa.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small text cache in files, one file a key under the app's cache folder. A value put with a
 * lifetime (in seconds) reads as absent once that time has passed, and its file is then deleted.
 */
public class ACache {

    private static final String FOLDER = "ACache";
    /** Files of values with a lifetime begin with this mark, the expiry in millis, and a space. */
    private static final String EXPIRY_MARK = "\u0001";
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), FOLDER);
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /** Keeps the value until it is replaced or removed. */
    public void put(String key, String value) {
        write(key, value == null ? "" : value);
    }

    /** Keeps the value for the given seconds. */
    public void put(String key, String value, int saveTimeSeconds) {
        long expiry = System.currentTimeMillis() + saveTimeSeconds * 1000L;
        write(key, EXPIRY_MARK + expiry + " " + (value == null ? "" : value));
    }

    /** The value, or null when there is none or it has expired. */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        String text = read(file);
        if (text == null) {
            return null;
        }
        if (text.startsWith(EXPIRY_MARK)) {
            int space = text.indexOf(' ');
            long expiry;
            try {
                expiry = Long.parseLong(text.substring(EXPIRY_MARK.length(), space));
            } catch (Exception e) {
                return null;
            }
            if (System.currentTimeMillis() > expiry) {
                file.delete();
                return null;
            }
            return text.substring(space + 1);
        }
        return text;
    }

    public boolean remove(String key) {
        return fileOf(key).delete();
    }

    private File fileOf(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    private synchronized void write(String key, String text) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
