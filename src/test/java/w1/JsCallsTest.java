/*
 * Tests the remaining JS-facing calls of FunsionSdkUtils: reward video, exit, float view, method
 * support, shares, device info, logging, lifecycle forwarding, the per-channel permission request
 * and init retries. Each test changes the AppConfig singleton or the channel SDK's state and then
 * reads the effects from toasts, dialogs and tagged log output.
 */
package w1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.renvilor.Sdk;
import com.renvilor.utility.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class JsCallsTest extends AppTest {

    @Test
    public void rewardVideoAnswersAfterFiveSeconds() throws Exception {
        startAndAgree();
        // With the stored login extras cleared the ad check answers "false"; the login that
        // follows fills them again and the check turns "true".
        FsLocalSaveHelper.getInstance().getFsLoginExts().clear();
        assertEquals("false", FunsionSdkUtils.isShowRewardVideo());
        login("alice");
        assertEquals("true", FunsionSdkUtils.isShowRewardVideo());

        FunsionSdkUtils.showRewardVideo("{\"ad_id\":\"7\"}");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("adId = 7"));
        String answer = "FunsionSdkUtils.showRewardVideo {\"ad_id\":\"7\",\"ad_info\":\"true\"}";
        // The answer arrives from a delayed task, so the loop waits up to 80 × 100 ms = 8 s and
        // runs posted tasks each round.
        for (int i = 0; i < 80 && !logs("ExportJavaFunction").contains(answer); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(logs("ExportJavaFunction").contains(answer));
    }

    @Test
    public void exitAsksGameDialogOrChannel() throws Exception {
        startAndAgree();
        FunsionSdkUtils.exitSDK();
        // Without show_exit_dialog the game's own confirmation appears: the negative button keeps
        // the activity and the positive one finishes it and exits.
        assertEquals("你确定退出游戏吗?", shadowOf(dialog()).getMessage().toString());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        FunsionSdkUtils.exitSDK();
        expectExit(() -> click(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());

        // With the channel's exit dialog enabled, the call goes straight to the channel SDK, which
        // logs exit and ends the process.
        AppConfig.getInstance().setConfigValue("show_exit_dialog", true);
        expectExit(() -> FunsionSdkUtils.exitSDK());
        assertTrue(logs("Sdk").contains("exit"));
    }

    @Test
    public void floatViewShowsAndHidesWhenSupported() throws Exception {
        startAndAgree();
        // "TRUE" counts as true, so the flag's case is ignored.
        FunsionSdkUtils.showFloatView("{\"is_show\":\"TRUE\"}");
        FunsionSdkUtils.showFloatView("{\"is_show\":\"false\"}");
        idle();
        assertEquals("showFloatView\nhideFloatView\n", logs("Extend"));

        // Once supported_functions names only 107, float view calls have no effect, and the Extend
        // log still holds just the first two entries.
        AppConfig.getInstance().setConfigValue("supported_functions", "107");
        FunsionSdkUtils.showFloatView("{\"is_show\":\"true\"}");
        FunsionSdkUtils.showFloatView("{}");
        idle();
        assertEquals("showFloatView\nhideFloatView\n", logs("Extend"));
    }

    @Test
    public void supportedMethodsAndShares() {
        startAndAgree();
        assertEquals("true", FunsionSdkUtils.isSupportMethod("showUserCenter"));
        assertEquals("false", FunsionSdkUtils.isSupportMethod("nope"));
        assertEquals("true", FunsionSdkUtils.isSupportMethod("isSdkInitSucc"));

        // Both shares answer JS with a "_succ" type and return an empty string. An empty function
        // name also returns empty and sends no answer, as the exact log comparison shows.
        assertEquals("", FunsionSdkUtils.callFunction("{\"funcName\":\"share2qq\"}"));
        FunsionSdkUtils.callFunction("{\"funcName\":\"share2qzone\"}");
        assertEquals("", FunsionSdkUtils.callFunction("{\"funcName\":\"\"}"));
        assertEquals("FunsionSdkUtils.callFunction {\"type\":\"share2qq_succ\"}\n"
                + "FunsionSdkUtils.callFunction {\"type\":\"share2qzone_succ\"}\n", logs("ExportJavaFunction"));
    }

    @Test
    public void deviceIdVersionAndLog() {
        startAndAgree();
        // Both the device id and the IMEI call return ANDROID_ID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", FunsionSdkUtils.getDeviceId());
        assertEquals("a1b2c3", FunsionSdkUtils.getPhoneIMEI());
        assertEquals("1.2.0", FunsionSdkUtils.getVersion());
        // Only the warning reaches the GameJs tag; the debug message is dropped.
        FunsionSdkUtils.showLog("warning", "GameJs", "slow frame");
        FunsionSdkUtils.showLog("debug", "GameJs", "dropped");
        assertEquals("slow frame\n", logs("GameJs"));
    }

    @Test
    public void lifecycleReachesChannelSdk() {
        startAndAgree();
        ShadowLog.clear();
        // The expected log shows each controller step forwarded once and in order, with restart
        // producing onRestart and then onStart.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        // RESULT_OK is -1, hence "onActivityResult 3 -1"; the permission result leaves no Sdk log
        // line.
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertEquals("onPause\nonStop\nonRestart\nonStart\nonResume\nonNewIntent\n"
                + "onActivityResult 3 -1\nonPause\nonStop\nonDestroy\n", logs("Sdk"));
    }

    @Test
    public void onlyChannel1778RequestsStoragePermission() throws Exception {
        // Channel type 1778 requests WRITE_EXTERNAL_STORAGE at start, while channel 5 requests
        // nothing.
        AppConfig.getInstance().setConfigValue("channel_type", 1778);
        start();
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        AppConfig.getInstance().setConfigValue("channel_type", 5);
        start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void persistentInitFailureStopsRetryingAndShowsOneToast() {
        // The injected error makes every init fail, and it is reset in finally so later tests init
        // normally.
        Sdk.getInstance().setInitError("offline");
        try {
            startAndAgree();
        } finally {
            Sdk.getInstance().setInitError(null);
        }
        // split with limit -1 keeps trailing pieces, so the piece count minus one is the number of
        // init attempts: four attempts but only one toast.
        assertEquals(4, logs("Sdk").split("init 10000001", -1).length - 1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("调用Init函数失败：type=初始化失败,errCode=-1,errMsg=offline", ShadowToast.getTextOfLatestToast());
    }
}
