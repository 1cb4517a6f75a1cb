/*
 * Wraps one Gson instance; JSON fields map by name, and a null JSON string gives null.
 */
package parser;

import com.google.gson.Gson;

/**
 * Turns the settings JSON stored by the splash screen into a model object.
 */
public class ConfigParser {
    private final Gson gson = new Gson();

    public <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
