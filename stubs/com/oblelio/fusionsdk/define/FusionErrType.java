// Stand-in for the fusion SDK's error types: which call failed.
package com.oblelio.fusionsdk.define;

public class FusionErrType {
    public static final int INIT = 1;
    public static final int LOGOUT = 2;
    public static final int PAY = 3;

    public static String getErrorDesc(int type) {
        switch (type) {
            case INIT: return "初始化失败";
            case LOGOUT: return "注销失败";
            case PAY: return "支付失败";
            default: return "未知错误" + type;
        }
    }
}
