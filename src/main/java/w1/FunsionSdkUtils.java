/*
 * Connects the LayaAir game's JavaScript calls to the fusion SDK on Android. The game calls these
 * static methods with JSON strings, and they build SDK parameter objects and pass them on through
 * the private do* helpers. Results return to JavaScript through ExportJavaFunction.CallBackToJS,
 * mostly from FusionSdkListener. initCreate must run first, because it stores the Activity and
 * creates the main-looper Handler that later calls rely on. Whether the SDK is used is decided
 * once, from the presence of a config asset, and then cached. The static ad id, last pay order and
 * in-game flag are shared with the listener.
 */
package w1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.deviceutil.DeviceIdUtil;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class FunsionSdkUtils {
    /**
     * Ad id of the pending reward video: set by showRewardVideo, sent back by rewardVideoCallBack,
     * then reset to "0".
     */
    public static String adId = "0";
    /**
     * Set to false by login and to true by submitGameRoleInfo; FusionSdkListener.onLogoutSuccess
     * reads it to choose between restarting the app and logging in again.
     */
    public static boolean isInTheGame = false;
    /**
     * Boxed so that null can mean "not checked yet"; isUseFusionSdk() fills it lazily.
     */
    private static Boolean isUseFusionSdk = null;
    private static Activity _activity;
    private static Handler mHandler;
    /**
     * Last order built by pay; onSdkPaymentSucc reads its cp order id, so a success report always
     * refers to the most recent pay call.
     */
    private static FsPayParams payParams;

    /**
     * Receives the privacy decision, either from the listener's check_privacy branch or directly
     * as true when the SDK is not used. Confirmation is forwarded to MainActivity on the UI
     * thread; refusal finishes the stored activity and kills the process.
     */
    public static void onPrivacyConfirm(boolean isConfirm) {
        if (isConfirm) MainActivity.s_oActivityInstance.runOnUiThread(new Runnable() {
            public void run() {
                MainActivity.s_oActivityInstance.onPrivacyConfirm();
            }
        });
        else {
            _activity.finish();
            System.exit(0);
        }
    }

    /**
     * Order matters: _activity must be set before initSDK, because initSDK and isUseFusionSdk read
     * it. mHandler is created only afterwards, so showFloatView must not run before this returns.
     * The last isUseFusionSdk() call only reads the cached value.
     */
    public static void initCreate(Activity appActivity) {
        _activity = appActivity;
        initSDK();
        mHandler = new Handler(_activity.getMainLooper());
        isUseFusionSdk();
    }

    public static boolean isUseFusionSdk(){
        if(isUseFusionSdk == null) {
            // Either asset name enables the SDK. Because the result is cached, an asset that
            // appears later in the process has no effect.
            isUseFusionSdk = GameUtils.isAssetsFileExists(_activity, "fssdk_config3")
                    || GameUtils.isAssetsFileExists(_activity, "fssdk_config");
            if(!isUseFusionSdk) {
                JyLog.e("未找到fssdk_config");
            }
        }
        return isUseFusionSdk;
    }

    public static boolean isSdkInitSucc() {
        return FusionSDK.getInstance().isSdkInitSucc();
    }

    public static void initSDK() {
        try {
            // 适配融合SDK
            if(!isUseFusionSdk()) {
                // Without a config asset, privacy is treated as accepted right away so that
                // startup can continue.
                onPrivacyConfirm(true);
                return;
            }
            FsInitParams initParams = new FsInitParams();
            String channel_tag = FusionConfigHelper.getInstance().getPlatformTag(_activity);
            // A null platform tag falls back to "default".
            channel_tag = channel_tag==null?"default":channel_tag;

            initParams.channel_tag = channel_tag;
            initParams.isbugly = false;
            initParams.bugly_id = "YOUR_BUGLY_APP_ID";
            initParams.isSendActivation = false;
            initParams.isCheckPrivacy = true;
            initParams.isCheckPhoneStatePermission = true;

            // The listener created here receives the init, login, logout, pay, exit and
            // function-call results for the rest of the session.
            doInitSDK(initParams);

            // An empty JSONObject serializes to "{}", so Sentry is set up with an empty
            // configuration.
            JSONObject config = new JSONObject();
            SentryUtils.initAndroidSentry(config.toString());

        } catch (Exception e) {
            // Failures are only logged; the game keeps running without an initialized SDK.
            JyLog.e(e.getMessage(), e);
        }
    }

    /**
     * Logs the tag and returns it unchanged.
     */
    private static String checkChannelTag(String channel_tag) {
        JyLog.d(" initParams.channel_tag = " + channel_tag);
        return channel_tag;
    }

    /**
     * The JSON argument is ignored; the SDK name from the config helper picks the login platform.
     * isInTheGame is reset before the config check, so it is cleared even when the SDK is not
     * used.
     */
    public static void login(String strJsonArgs) {
        try {
            FunsionSdkUtils.isInTheGame = false;
            if(!isUseFusionSdk()) return;

            String platformName = FusionConfigHelper.getInstance().getSdkName();
            doLogin(platformName);

        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    /**
     * The argument is ignored; the outcome arrives at FusionSdkListener.onLogoutSuccess or
     * onLogoutFailed.
     */
    public static void logOut(String strJsonArgs) {
        try {
            if(!isUseFusionSdk()) return;
            doLogout();
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    /**
     * Reads "is_show_reward_video" from the login extras saved by the SDK and returns "false" when
     * that key is absent.
     */
    public static String isShowRewardVideo() {
        String is_show_reward_video = "false";
        if(FsLocalSaveHelper.getInstance().getFsLoginExts().containsKey("is_show_reward_video")) {
            is_show_reward_video = (String) FsLocalSaveHelper.getInstance().getFsLoginExts().get("is_show_reward_video");
        }
        JyLog.i("isShowRewardVideo = " + is_show_reward_video);
        return is_show_reward_video;
    }

    /**
     * Simulates a reward ad. It stores ad_id (default "0") and shows a toast on the UI thread; a
     * background thread then waits five seconds and reports success through
     * rewardVideoCallBack(true). Invalid JSON is printed and nothing else happens.
     */
    public static void showRewardVideo(String strJsonArgs) {
        try {
            JSONObject jsonObject = new JSONObject(strJsonArgs);
            String ad_id = jsonObject.optString("ad_id","0");
            FunsionSdkUtils.adId = ad_id;
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(_activity, "模拟广告点击,showRewardVideo,5秒后返回模拟成功, adId = " + FunsionSdkUtils.adId, Toast.LENGTH_LONG).show();
                    JyLog.i("模拟广告点击,showRewardVideo,5秒后返回模拟成功, adId = " + FunsionSdkUtils.adId );
                }
            });

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the thread is interrupted during the wait, no callback is sent.
                        Thread.sleep(5000);
                        _activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(_activity, "模拟广告 返回成功", Toast.LENGTH_LONG).show();
                            }
                        });
                        rewardVideoCallBack(true);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on JSBridge's handler and sends {"ad_id": current id, "ad_info": "true"/"false"} to the
     * JavaScript "showRewardVideo" callback.
     */
    public static void rewardVideoCallBack(final boolean result) {
        JyLog.i("rewardVideoCallBack");
        JSBridge.m_Handler.post(new Runnable()
        {
            public void run()
            {
                try
                {
                    JSONObject objCallBack = new JSONObject();
                    objCallBack.put("ad_id", FunsionSdkUtils.adId);
                    objCallBack.put("ad_info", result+"");

                    JyLog.i("rewardVideoCallBack, objCallBack = " + objCallBack.toString());

                    ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "showRewardVideo", objCallBack.toString());
                    // Reset after sending, so a later callback without a new showRewardVideo
                    // reports "0".
                    FunsionSdkUtils.adId = "0";
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards to pay using the stored activity.
     */
    public static void recharge(String strJsonArgs) {
        if(!isUseFusionSdk()) return;
        pay(_activity, strJsonArgs);
    }

    /**
     * Maps the game's JSON order onto FsPayParams and a GameRoleInfo and hands both to the SDK.
     * The result comes back through FusionSdkListener.onPaySuccess or onPayFailed. Missing keys
     * take the optX defaults: 0, "", or NaN for pay_money.
     */
    public static void pay(final Activity activity, String strJsonArgs) {
        try {
            if(!isUseFusionSdk()) return;

            JSONObject jsPayArgs = new JSONObject(strJsonArgs);
            Log.e("FUSION LOG", "strJsonArgs = " + strJsonArgs);
            double pay_money = jsPayArgs.optDouble("pay_money");

            // Kept in the static field rather than a local, so that onSdkPaymentSucc can later
            // report this order's cp_order_id.
            payParams = new FsPayParams();
            payParams.setPayCallType(jsPayArgs.optInt("call_type"));
            payParams.setFsBillNo(jsPayArgs.optString("fs_bill_no","")); // 融合生成的订单号
            payParams.setJsPayArgs(jsPayArgs.toString());
            payParams.setPayMoney(pay_money);
            payParams.setGoodsName(jsPayArgs.optString("goods_name")); // 商品名称
            String goods_desc = jsPayArgs.optString("goods_desc","");
            // Fallback description: pay_money 6.0 and feename "gold" give "花费6.0元获得6gold". The int
            // cast drops the fraction, so 6.5 also gives 6.
            if(goods_desc == null || goods_desc.equals("") ) {
                goods_desc = "花费" + pay_money + "元获得" + ((int)pay_money) + jsPayArgs.optString("feename");
            }

            String goods_id = jsPayArgs.optString("goods_id","");
            if(goods_id == null || goods_id.equals("")) {
                // Fallback id is the integer part of the amount, so 30.0 gives "30"; a missing
                // pay_money (NaN) casts to 0 and gives "0".
                goods_id = String.valueOf((int)pay_money);
            }

            payParams.setGoodsDesc(goods_desc); // 商品描述
            payParams.setGoodsId(goods_id);

            payParams.setCpNotifyUrl(jsPayArgs.optString("cp_notify_url"));
            payParams.setCpOrderId(jsPayArgs.optString("cp_order_id")); // 商户自己平台产生的订单号

            payParams.setExchangeGoldRate(jsPayArgs.optInt("exchange_gol")); // 兑换比例
            payParams.setCpExt(jsPayArgs.optString("ext")); // 透传参数

            // Built inline rather than with newRoleInfo, so level_up_time and role_category are
            // not set for payments.
            GameRoleInfo newRoleInfo = new GameRoleInfo();
            newRoleInfo.setRoleID(jsPayArgs.optString("role_id"));
            newRoleInfo.setRoleName(jsPayArgs.optString("role_name"));
            newRoleInfo.setRoleLevel(jsPayArgs.optInt("role_level"));
            newRoleInfo.setServerID(jsPayArgs.optInt("server_id"));
            newRoleInfo.setServerName(jsPayArgs.optString("server_name"));
            newRoleInfo.setVipLevel(jsPayArgs.optInt("vip_level"));
            newRoleInfo.setFamilyName(jsPayArgs.optString("family_name"));
            newRoleInfo.setCoinNum(jsPayArgs.optString("userRoleBalance"));
            newRoleInfo.setCreateRoleTime(jsPayArgs.optLong("role_create_time"));

            doPay(activity, payParams, newRoleInfo);

        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    /**
     * Called by the listener when a payment succeeds; sends {"cp_order_id": ...} of the latest pay
     * to JavaScript as "onPaymentConfirm". If no pay has run in this process, payParams is null
     * and the exception is only printed.
     */
    public static void onSdkPaymentSucc()
    {
        try
        {
            JSONObject objCallBack = new JSONObject();
            objCallBack.put("cp_order_id", payParams.getCpOrderId());

            JyLog.i("----------FusionSdkUtils onPaymentConfirm  , objCallBack = " + objCallBack.toString());
            ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "onPaymentConfirm", objCallBack.toString());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * JavaScript-callable counterpart that only logs.
     */
    public static void onPaymentConfirm(String strJsonArgs) {
        JyLog.i("----------FusionSdkUtils onPaymentConfirm 游戏注册支付回调通知 ");
    }

    //退出游戏
    public static boolean exitSDK() {
        // When the SDK reports that it has its own exit dialog, exit is left to the SDK and ends
        // in FusionSdkListener.onExitSuccess; otherwise the local confirmation dialog is shown.
        // Returns false only if one of these calls throws.
        try {
            if(FusionSDK.getInstance().isShowExitDialog()) {
                FusionSDK.getInstance().exit(_activity);
            } else {
                showGameExitDialog(_activity);
            }
            return true;
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
            return false;
        }

    }

    /**
     * Built and shown on the UI thread. Confirming finishes the activity and exits the process;
     * cancelling only closes the dialog.
     */
    public static void showGameExitDialog(final Activity activity)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

                dialog.setTitle("");
                dialog.setMessage("你确定退出游戏吗?");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt)
                    {
                        activity.finish();
                        System.exit(0);
                    }
                }
                );
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt)
                    {
                    }
                }
                );
                dialog.show();
            }
        });
    }

    /**
     * Tags Sentry with the raw JSON, builds role info with the "type" value as its data type, and
     * submits it unless the role name is exactly "主公", which is only logged. isInTheGame becomes
     * true in both cases, but stays unchanged if anything before that line throws.
     */
    public static void submitGameRoleInfo(String strJsonArgs) {
        try {
            if(!isUseFusionSdk()) return;
            SentryUtils.setTagsAndroid(strJsonArgs);
            JSONObject jsonObject = new JSONObject(strJsonArgs);
            GameRoleInfo gameRoleInfo = newRoleInfo(jsonObject);
            gameRoleInfo.setDataType(jsonObject.optInt("type"));
            // optString returns "" for a missing name, so the equals call cannot see null.
            String roleName = gameRoleInfo.getRoleName();
            if (roleName.equals("主公")) {
                JyLog.i("new role");
            } else {
                doSubmitGameRoleInfo(gameRoleInfo);
            }
            FunsionSdkUtils.isInTheGame = true;
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    /**
     * Missing keys give "" for strings and 0 for numbers.
     */
    private static GameRoleInfo newRoleInfo(JSONObject jsArgs) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setCoinNum(jsArgs.optString("userRoleBalance"));
        gameRoleInfo.setCreateRoleTime(jsArgs.optLong("role_create_time"));
        gameRoleInfo.setFamilyName(jsArgs.optString("family_name"));
        gameRoleInfo.setLevelupTime(jsArgs.optLong("level_up_time"));
        gameRoleInfo.setRoleCategory(jsArgs.optString("role_category"));
        gameRoleInfo.setRoleID(jsArgs.optString("role_id"));
        gameRoleInfo.setRoleLevel(jsArgs.optInt("role_level"));
        gameRoleInfo.setRoleName(jsArgs.optString("role_name"));
        gameRoleInfo.setServerID(jsArgs.optInt("server_id"));
        gameRoleInfo.setServerName(jsArgs.optString("server_name"));
        gameRoleInfo.setVipLevel(jsArgs.optInt("vip_level"));
        return gameRoleInfo;
    }

    public static void showUserCenter(String strJsonArgs) {
        try {
            if(!isUseFusionSdk()) return;
            FusionSDK.getInstance().showUserCenter(_activity,true);
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    /**
     * Posted to the main-looper handler from initCreate. Boolean.parseBoolean shows the view only
     * for a case-insensitive "true" (a JSON boolean true also reads as "true"); any other value
     * hides it.
     */
    public static void showFloatView(final String strJsonArgs) {
        if(!isUseFusionSdk()) return;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(strJsonArgs);
                    boolean isShow = Boolean.parseBoolean(jsonObject.optString("is_show"));
                    FunsionSdkUtils.doShowFloatView(isShow);
                } catch (Exception e) {
                    JyLog.e(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * "isSdkInitSucc" is answered "true" without asking the SDK; other names return the SDK's
     * answer as "true" or "false".
     */
    public static String isSupportMethod(String strJsonArgs) {
        if("isSdkInitSucc".equals(strJsonArgs)) {
            return "true";
        }
        return String.valueOf(FusionSDK.getInstance().isSupportMethod(strJsonArgs));
    }

    /**
     * Takes funcName and passes it, together with the whole JSON string, to the SDK. A non-empty
     * result is both pushed to JavaScript as "callFunction" and returned. An empty funcName or
     * invalid JSON returns "".
     */
    public static String callFunction(String strJsonArgs) {
        String strRet = "";
        JyLog.i("----------FusionSdkUtils callFunction  , strJsonArgs = " + strJsonArgs);
        try {
            JSONObject jsonObject = new JSONObject(strJsonArgs);
            String funcName = jsonObject.optString("funcName");
            if (!TextUtils.isEmpty(funcName)) {
                strRet = callFunction2(funcName,strJsonArgs);
                if(!TextUtils.isEmpty(strRet)) {
                    ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "callFunction", strRet);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strRet;
    }

    public static String callFunction2(String funcName,String funParams) {
        JyLog.i("----------FusionSdkUtils callFunction2 funcName = " + funcName + ", funParams = " + funParams);
        String ret = FusionSDK.getInstance().callFunction(_activity,funcName,funParams);
        JyLog.i("----------FusionSdkUtils callFunction2 ret = " + ret);
        return ret;
    }

    /**
     * Like the other do* wrappers except doPay, this always uses the stored _activity.
     */
    private static void doInitSDK(FsInitParams initParams) {
        FusionSDK.getInstance().init(_activity, initParams, new FusionSdkListener(_activity));
    }

    private static void doLogin(String spName) {
        FusionSDK.getInstance().login(_activity, spName);
    }

    private static void doLogout() {
        FusionSDK.getInstance().logout(_activity);
    }

    private static void doPay(Activity activity, FsPayParams payParams, GameRoleInfo roleInfo) {
        FusionSDK.getInstance().pay(activity, payParams, roleInfo);
    }

    private static void doSubmitGameRoleInfo(GameRoleInfo roleInfo) {
        FusionSDK.getInstance().submitGameRoleInfo(_activity, roleInfo);
    }

    private static void doShowFloatView(boolean isShow){
        FusionSDK.getInstance().showFloatView(_activity,isShow);
    }

    /**
     * Device id from DeviceIdUtil; any exception gives "". getDeviceId returns the same value.
     */
    public static String getPhoneIMEI() {
        try {
            return getPhoneIMEI(_activity);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId() {
        return getPhoneIMEI();
    }

    public static String getExtrasConfig(String strJsonArgs) {
        return "";
    }

    public static String getVersion() {
        return "1.2.0";
    }
    // 输出日志
    public static void showLog(String type,String tag,String msg) {
        // Only "info", "warning" and "error" are logged; other types are dropped silently, and a
        // null type throws NullPointerException.
        if(type.equals("info")) {
            Log.i(tag,msg);
        }else if (type.equals("warning")){
            Log.w(tag,msg);
        }else if (type.equals("error")){
            Log.e(tag,msg);
        }
    }

    private static String getPhoneIMEI(Context context) {
        return DeviceIdUtil.getInstance().getDeviceId(context);
    }
}
