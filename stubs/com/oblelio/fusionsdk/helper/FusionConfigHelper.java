// Stand-in for the fusion SDK's config reader: the JSON asset fssdk_config3, else fssdk_config.
package com.oblelio.fusionsdk.helper;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class FusionConfigHelper {
    private static final FusionConfigHelper instance = new FusionConfigHelper();
    private JSONObject config = new JSONObject();

    public static FusionConfigHelper getInstance() {
        return instance;
    }

    /** Loads the config and returns its platform tag, null when there is none. */
    public String getPlatformTag(Context context) {
        config = new JSONObject();
        for (String name : new String[]{"fssdk_config3", "fssdk_config"}) {
            try (InputStream in = context.getAssets().open(name)) {
                config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                break;
            } catch (Exception e) {
                // try the next name
            }
        }
        return config.optString("platform_tag", null);
    }

    public String getSdkName() {
        return config.optString("sdk_name");
    }

    public JSONObject getConfig() {
        return config;
    }
}
