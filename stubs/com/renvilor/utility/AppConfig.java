// Stand-in for the renvilor channel SDK's config: the JSON asset renvilor_config.
package com.renvilor.utility;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private JSONObject config = new JSONObject();

    public static AppConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        try (InputStream in = context.getAssets().open("renvilor_config")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            config = new JSONObject();
        }
    }

    /** Changes one loaded value; tests use it for another channel or flag. */
    public void setConfigValue(String key, Object value) throws JSONException {
        config.put(key, value);
    }

    public String getConfigValue(String key) {
        return config.optString(key, "");
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }

    public String getProductKey() {
        return getConfigValue("product_key");
    }

    public int getChannelType() {
        return config.optInt("channel_type");
    }
}
