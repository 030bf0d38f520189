// Stand-in for the renvilor channel SDK's extra functions, as renvilor_config lists them:
// 103/104 show and hide the float view, 107 switches the account.
package com.renvilor;

import android.app.Activity;
import android.util.Log;

import com.renvilor.entity.UserInfo;
import com.renvilor.notifier.LoginNotifier;
import com.renvilor.notifier.SwitchAccountNotifier;
import com.renvilor.utility.AppConfig;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    public boolean isFunctionSupported(int functionId) {
        String supported = AppConfig.getInstance().getConfigValue("supported_functions").replace(" ", "");
        return ("," + supported + ",").contains("," + functionId + ",");
    }

    public void callFunction(Activity activity, int functionId) {
        if (functionId == 103) {
            Log.i("Extend", "showFloatView");
        } else if (functionId == 104) {
            Log.i("Extend", "hideFloatView");
        } else if (functionId == 107) {
            final SwitchAccountNotifier notifier = Platform.getInstance().getSwitchAccountNotifier();
            User.askAccount(activity, new LoginNotifier() {
                public void onSuccess(UserInfo userInfo) { notifier.onSuccess(userInfo); }
                public void onCancel() { notifier.onCancel(); }
                public void onFailed(String message, String trace) { notifier.onFailed(message, trace); }
            });
        }
    }
}
