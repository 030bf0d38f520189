/*
 * Handles the fusion SDK's callbacks for the session; FunsionSdkUtils.doInitSDK registers this
 * listener. Login results and named function results become JSON callbacks to JavaScript, and
 * payment success goes back to FunsionSdkUtils. Init and logout failures are logged and shown as
 * toasts. It reads FunsionSdkUtils.isInTheGame to decide what a logout means, and keeps the
 * Activity only to show toasts and to finish it on exit.
 */
package w1;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSdkListener implements FsListener {

	/**
	 * Used for toasts and for finishing on exit.
	 */
	private Activity _activity;

	public FusionSdkListener(Activity activity) {
		_activity = activity;
	}

	public boolean isInitSucc() {
		// 判断初始化是否成功
		return FusionSDK.getInstance().isSdkInitSucc();
	}

	/**
	 * 初始化成功回调
	 */
	@Override
	public void onInitSuccess() {
		// 初始化成功
		Log.e("FUSION LOG", "onInitSuccess");
	}

	@Override
	public void onInitFailed(final int type, final int errCode, final String errMsg) {
		// 初始化失败回调
		showErrTip("调用Init函数失败", type, errCode, errMsg);
	}

	@Override
	public void onLoginSuccess(final String platformName, final LoginUserInfo loginUserInfo) {
		onLoginCallback(loginUserInfo);
	}

	@Override
	public void onLoginFailed(final String platformName, final int type, final int errCode, final String errMsg) {
		// 登录失败
		Log.e("FUSION LOG", "登录失败, type=" + type + ",errCode=" + errCode + ",errMsg=" + errMsg);
	}

	/**
	 * Posted to JSBridge's handler. nickName and unionUserId both carry the login account,
	 * refreshToken and sessionKey both carry the token, and result is always 0. The verification
	 * flag and age are read from the SDK when the runnable runs.
	 */
	private void onLoginCallback(final LoginUserInfo loginUserInfo) {
		JSBridge.m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject objCallBack = new JSONObject();
					objCallBack.put("nickName", loginUserInfo.getLoginAccount());
					objCallBack.put("refreshToken", loginUserInfo.getToken());
					objCallBack.put("unionUserId", loginUserInfo.getLoginAccount());
					objCallBack.put("sessionKey", loginUserInfo.getToken());
					objCallBack.put("result", 0);
					objCallBack.put("timeStamp", System.currentTimeMillis());
					final String channel_userId = loginUserInfo.getLoginAccount();
					final boolean is_card_verify = FusionSDK.getInstance().getIsCardVerify();
					int card_verify_age = FusionSDK.getInstance().getCardVerifyAge();

					JyLog.i("----------------------cardVerifyAge = " + card_verify_age);

					// The verification flag is sent as the string "true"/"false", while the age
					// stays a number.
					objCallBack.put("is_card_verify", is_card_verify + "");
					objCallBack.put("unionage", card_verify_age);


					ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "login", objCallBack.toString());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A logout after a role was submitted restarts the app; a logout before that starts a new
	 * login at once.
	 */
	@Override
	public void onLogoutSuccess() {
		try {
			JyLog.i("--------------------onLogoutSuccess FunsionSdkUtils.isInTheGame = " + FunsionSdkUtils.isInTheGame);
			if (FunsionSdkUtils.isInTheGame) {
				GameUtils.rebootApp();

			} else {
				FunsionSdkUtils.login("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLogoutFailed(final int type, final int errCode, final String errMsg) {
		showErrTip("调用Logout函数失败", type, errCode, errMsg);
	}

	/**
	 * Sends the pending order's cp_order_id to JavaScript through FunsionSdkUtils.
	 */
	@Override
	public void onPaySuccess() {
		FunsionSdkUtils.onSdkPaymentSucc();
	}

	@Override
	public void onPayFailed(final int type, final int errCode, final String errMsg) {
		// 订单支付失败
		Log.e("FUSION LOG", "订单支付失败 " + type + errCode + errMsg);
	}

	/**
	 * Ends the activity and then the whole process.
	 */
	@Override
	public void onExitSuccess() {
		_activity.finish();
		System.exit(0);
	}

	@Override
	public void onExtendResult(final int type, final String content) {
		if (type == 3) {
			try {
				JSONObject config = new JSONObject(content);
				int age = config.optInt("age", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onExtendResult(final String key, final String content) {
		// 扩展功能回调
	}

	/**
	 * For check_privacy, only the string "true" confirms; any other value makes onPrivacyConfirm
	 * finish and exit. The two share-success names are forwarded as {"type": name} on the
	 * "callFunction" channel, the same one FunsionSdkUtils.callFunction uses. Other names are
	 * ignored.
	 */
	@Override
	public void onCallFunctionResult(final String jyESupportFunctionName, final Map<String, Object> resultInfo) {

		try {
			if (jyESupportFunctionName.equals("check_privacy")) {
				boolean isConfirm = ((String) resultInfo.get("isConfirm")).equals("true");
				FunsionSdkUtils.onPrivacyConfirm(isConfirm);

			}else if (jyESupportFunctionName.equals("share2qq_succ")) {
				JSONObject objCallBack = new JSONObject();
				objCallBack.put("type", "share2qq_succ");
				ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "callFunction", objCallBack.toString());

			} else if (jyESupportFunctionName.equals("share2qzone_succ")) {
				JSONObject objCallBack = new JSONObject();
				objCallBack.put("type", "share2qzone_succ");
				ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "callFunction", objCallBack.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void showTip(final String tip) {
		Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The numeric type is turned into text by FusionErrType.getErrorDesc before it is shown.
	 */
	private void showErrTip(final String startTip, int type, int errCode, final String errMsg) {
		showErrTip(startTip + "：type=" + FusionErrType.getErrorDesc(type) + ",errCode=" + errCode + ",errMsg=" + errMsg);
	}

	/**
	 * Always logged; the toast appears only while the activity exists and is not finishing.
	 */
	private void showErrTip(String tip) {
		JyLog.e(tip);
		if (_activity != null && !_activity.isFinishing()) {
			try {
				Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				JyLog.e(e.getMessage(), e);
			}
		}
	}
}
