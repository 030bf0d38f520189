// Stand-in for the renvilor channel SDK's SwitchAccountNotifier callback.
package com.renvilor.notifier;

import com.renvilor.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String error, String trace);
}
