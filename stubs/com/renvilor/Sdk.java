// Stand-in for the renvilor channel SDK's entry: init succeeds unless a test's own call to
// setInitError makes it fail, exit always succeeds; lifecycle calls are logged with tag "Sdk".
package com.renvilor;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
    private static final String TAG = "Sdk";
    private static final Sdk instance = new Sdk();
    private String initError;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i(TAG, "init " + productCode + " " + productKey);
        if (initError != null) {
            Platform.getInstance().getInitNotifier().onFailed(initError, "");
            return;
        }
        Platform.getInstance().getInitNotifier().onSuccess();
    }

    public void setInitError(String error) {
        initError = error;
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
