/*
 * Two entry points take JSON strings: one initializes Sentry with the dsn field, and the other
 * copies every top-level key of a role object into a Sentry tag. Any parse or SDK error is logged
 * through JyLog and swallowed, so callers get no failure signal.
 */
package w1;

import com.oblelio.fusionsdk.util.JyLog;

import io.sentry.Sentry;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Error reporting. Without a dsn in the config Sentry stays disabled.
 */
public class SentryUtils {

    public static void initAndroidSentry(String configJson) {
        try {
            final JSONObject config = new JSONObject(configJson);
            Sentry.init(options -> options.setDsn(config.optString("dsn", "")));
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    public static void setTagsAndroid(String roleJson) {
        try {
            JSONObject role = new JSONObject(roleJson);
            for (Iterator<String> keys = role.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are turned into strings by optString, so a number 7 becomes the tag value
                // "7".
                Sentry.setTag(key, role.optString(key));
            }
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }
}
