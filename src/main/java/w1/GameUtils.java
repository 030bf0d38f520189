/*
 * Two static helpers: one checks whether a name appears among the top-level asset entries, the
 * other relaunches MainActivity through its static instance field and then kills the process.
 */
package w1;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Arrays;

public class GameUtils {

    public static boolean isAssetsFileExists(Context context, String fileName) {
        try {
            // list("") gives only the top-level entries of assets, so a file inside a folder is
            // never matched; a failed listing counts as absent.
            return Arrays.asList(context.getAssets().list("")).contains(fileName);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts MainActivity again in a new task, then ends this process.
     */
    public static void rebootApp() {
        // Relies on MainActivity.onCreate having stored the instance.
        MainActivity activity = MainActivity.s_oActivityInstance;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        System.exit(0);
    }
}
