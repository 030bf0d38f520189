// Stand-in for the fusion SDK's listener interface: the events the SDK reports to the game.
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

import java.util.Map;

public interface FsListener {
    void onInitSuccess();
    void onInitFailed(int type, int errCode, String errMsg);
    void onLoginSuccess(String platformName, LoginUserInfo loginUserInfo);
    void onLoginFailed(String platformName, int type, int errCode, String errMsg);
    void onLogoutSuccess();
    void onLogoutFailed(int type, int errCode, String errMsg);
    void onPaySuccess();
    void onPayFailed(int type, int errCode, String errMsg);
    void onExitSuccess();
    void onExtendResult(int type, String content);
    void onExtendResult(String key, String content);
    void onCallFunctionResult(String functionName, Map<String, Object> resultInfo);
}
