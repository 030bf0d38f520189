/*
 * The launcher activity stores itself in a static field for code that has no Context, such as
 * GameUtils.rebootApp. onCreate starts the SDK setup, and the game view is built only when
 * onPrivacyConfirm is called. Each lifecycle callback calls the Activity super method first and
 * then passes the same event to the FusionSDK singleton.
 */
package w1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;

import layaair.game.browser.GameEngine;

/**
 * Launcher activity. Starts the fusion SDK at once and the game only after the privacy prompt was
 * agreed to; every lifecycle event is handed on to the SDK.
 */
public class MainActivity extends Activity {
    /**
     * Overwritten by every onCreate, so it points at the most recently created instance.
     */
    public static MainActivity s_oActivityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before initCreate runs, so anything that setup reaches can already find the
        // activity.
        s_oActivityInstance = this;
        FunsionSdkUtils.initCreate(this);
    }

    public void onPrivacyConfirm() {
        // Until this runs, the content view stays empty: StartTest expects zero children before
        // consent and one after it.
        setContentView(new GameEngine(this).getGameView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        FusionSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FusionSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FusionSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FusionSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FusionSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FusionSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FusionSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode pass through unchanged; for RESULT_OK (-1) the lifecycle test
        // expects "onActivityResult 3 -1".
        FusionSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FusionSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
