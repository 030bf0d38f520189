// Stand-in for the fusion SDK: loads the channel adapter named in fssdk_config, asks for privacy
// consent and hands the game's calls to the adapter.
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.oblelio.fusionsdk.util.JyLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSDK {
    private static final FusionSDK instance = new FusionSDK();
    private BaseAdapter adapter;
    private FsListener listener;

    public static FusionSDK getInstance() {
        return instance;
    }

    public void init(final Activity activity, FsInitParams params, final FsListener listener) {
        this.listener = listener;
        // The config was loaded by the game's getPlatformTag call just before init.
        FusionConfigHelper config = FusionConfigHelper.getInstance();
        try {
            adapter = (BaseAdapter) Class.forName("com.oblelio.fusionsdk.adapter.SDK" + config.getSdkName() + "Adapter")
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            JyLog.e("adapter of " + config.getSdkName() + " not found", e);
            return;
        }
        adapter.attach(activity, listener);
        adapter.onCreate(activity);
        if (adapter.isCheckPermission()) {
            activity.requestPermissions(FusionPermissionManagement2.getMustPermissions(), 1);
        }
        if (!params.isCheckPrivacy) {
            adapter.initSDK(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    listener.onCallFunctionResult("check_privacy", privacyResult("true"));
                    adapter.initSDK(activity);
                })
                .setNegativeButton("拒绝", (dialog, which) ->
                        listener.onCallFunctionResult("check_privacy", privacyResult("false")))
                .show();
    }

    private static Map<String, Object> privacyResult(String isConfirm) {
        Map<String, Object> result = new HashMap<>();
        result.put("isConfirm", isConfirm);
        return result;
    }

    public boolean isSdkInitSucc() {
        return adapter != null && adapter.isInitSucc();
    }

    public void login(Activity activity, String platformName) {
        adapter.login(activity, platformName);
    }

    public void logout(Activity activity) {
        adapter.logout(activity);
    }

    public void pay(Activity activity, FsPayParams payParams, GameRoleInfo roleInfo) {
        try {
            adapter.pay(activity, new FsOrderInfo(payParams, 1), roleInfo, new JSONObject(payParams.getJsPayArgs()));
        } catch (JSONException e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        adapter.submitGameRoleInfo(activity, roleInfo);
    }

    public void showFloatView(Activity activity, boolean isShow) {
        adapter.showFloatView(activity, isShow);
    }

    public boolean isShowExitDialog() {
        return adapter.isShowExitDialog();
    }

    public void exit(Activity activity) {
        adapter.exit(activity);
    }

    /** A plain user center: the logged-in account and a button to switch it. */
    public void showUserCenter(final Activity activity, boolean isShow) {
        String account = adapter.getLoginAccount();
        new AlertDialog.Builder(activity)
                .setTitle("用户中心")
                .setMessage("当前账号: " + (account == null ? "未登录" : account))
                .setPositiveButton("切换账号", (dialog, which) ->
                        adapter.switchLogin(activity, FusionConfigHelper.getInstance().getSdkName()))
                .setNegativeButton("关闭", null)
                .show();
    }

    public boolean isSupportMethod(String name) {
        for (Method method : FusionSDK.class.getMethods()) {
            if (method.getName().equals(name)) return true;
        }
        return false;
    }

    public String callFunction(Activity activity, String funcName, String params) {
        if ("share2qq".equals(funcName) || "share2qzone".equals(funcName)) {
            listener.onCallFunctionResult(funcName + "_succ", new HashMap<>());
        }
        return "";
    }

    public boolean getIsCardVerify() {
        return Boolean.parseBoolean(String.valueOf(FsLocalSaveHelper.getInstance().getFsLoginExts().get("is_card_verify")));
    }

    public int getCardVerifyAge() {
        Object age = FsLocalSaveHelper.getInstance().getFsLoginExts().get("card_verify_age");
        return age == null ? 0 : Integer.parseInt(String.valueOf(age));
    }

    public void onStart(Activity activity) {
        if (adapter != null) adapter.onStart(activity);
    }

    public void onRestart(Activity activity) {
        if (adapter != null) adapter.onRestart(activity);
    }

    public void onResume(Activity activity) {
        if (adapter != null) adapter.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (adapter != null) adapter.onPause(activity);
    }

    public void onStop(Activity activity) {
        if (adapter != null) adapter.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        if (adapter != null) adapter.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        if (adapter != null) adapter.onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (adapter != null) adapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (adapter != null) adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
