package tech.garrador.fafa.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to objects and back, through fastjson; text that is not JSON gives null or an empty value
 * instead of an exception.
 */
public class FastJsonPaser {

    public static <T> T parse(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The list of the array; an empty list when the text is no array of that type. */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            List<T> list = JSON.parseArray(json, clazz);
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<T>();
        }
    }

    /** The key's value of the object as text; "" when absent or the text is no object. */
    public static String parseKeyValue(String json, String key) {
        try {
            JSONObject object = JSON.parseObject(json);
            String value = object == null ? null : object.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /** The key's value of the object as a number; 0 when absent or not a number. */
    public static int parseIntKeyValue(String json, String key) {
        try {
            JSONObject object = JSON.parseObject(json);
            return object == null ? 0 : object.getIntValue(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String objectToString(Object object) {
        return JSON.toJSONString(object);
    }
}
