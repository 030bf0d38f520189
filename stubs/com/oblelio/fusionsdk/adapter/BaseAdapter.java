// Stand-in for the fusion SDK's channel adapter base: empty defaults for what a channel adapter
// overrides, and the after* reports that hand the channel's results to the game's listener.
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAdapter {
    private Activity activity;
    private FsListener listener;
    private boolean initSucc;
    private String loginAccount;

    public void attach(Activity activity, FsListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isInitSucc() {
        return initSucc;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public boolean isCheckPermission() { return false; }
    public void onCreate(Activity activity) {}
    public void initSDK(Activity activity) {}
    public void login(Activity activity, String platformName) {}
    public void logout(Activity activity) {}
    public void switchLogin(Activity activity, String platformName) {}
    public void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject jsPayArgs) {}
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {}
    public void showFloatView(Activity activity, boolean isVisible) {}
    public void exit(Activity activity) {}
    public boolean isShowExitDialog() { return false; }
    public void onStart(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onDestroy(Activity activity) {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    protected void setIsAdapterLoginDialog(boolean isAdapterLoginDialog) {}

    protected Activity getAppActivity() {
        return activity;
    }

    protected boolean isLandScape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    protected String getSdkParam(String key) {
        JSONObject params = FusionConfigHelper.getInstance().getConfig().optJSONObject("sdk_params");
        return params == null ? "" : params.optString(key);
    }

    protected void afterInitSDK() {
        initSucc = true;
        listener.onInitSuccess();
    }

    protected void afterInitSDKFailed(int errCode, String errMsg) {
        listener.onInitFailed(FusionErrType.INIT, errCode, errMsg);
    }

    /** Stores the login extras the fusion server would answer, then reports the login. */
    protected void afterLoginSDK(ApiLoginAccount account) {
        Map<String, Object> exts = FsLocalSaveHelper.getInstance().getFsLoginExts();
        exts.clear();
        JSONObject loginExts = FusionConfigHelper.getInstance().getConfig().optJSONObject("login_exts");
        if (loginExts != null) {
            for (Iterator<String> keys = loginExts.keys(); keys.hasNext(); ) {
                String key = keys.next();
                exts.put(key, loginExts.opt(key));
            }
        }
        loginAccount = account.getUid();
        listener.onLoginSuccess(FusionConfigHelper.getInstance().getSdkName(),
                new LoginUserInfo(account.getUid(), account.getExt().get("token")));
    }

    protected void afterLogoutSDK() {
        listener.onLogoutSuccess();
    }

    protected void afterLogoutSDKFailed(int errCode, String errMsg) {
        listener.onLogoutFailed(FusionErrType.LOGOUT, errCode, errMsg);
    }

    protected void afterPaySDK() {
        listener.onPaySuccess();
    }

    protected void afterPaySDKFailed(int errCode, String errMsg) {
        listener.onPayFailed(FusionErrType.PAY, errCode, errMsg);
    }

    protected void afterExitSDK() {
        listener.onExitSuccess();
    }
}
