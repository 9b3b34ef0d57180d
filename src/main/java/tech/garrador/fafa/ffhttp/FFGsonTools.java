package tech.garrador.fafa.ffhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson that the HTTP layer parses the backend's "data" objects with.
 */
public class FFGsonTools {

    private static final Gson GSON = new GsonBuilder().create();

    public static Gson buildGson() {
        return GSON;
    }
}
