// Stand-in for the LayaAir engine's Java-to-JS bridge: logs each callback the engine would hand
// to the game's JavaScript.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    /**
     * This stub only logs, whereas in LayaAir this call hands the result to the named JavaScript
     * callback.
     */
    public static void CallBackToJS(Class<?> cls, String method, String json) {
        Log.i("ExportJavaFunction", cls.getSimpleName() + "." + method + " " + json);
    }
}
