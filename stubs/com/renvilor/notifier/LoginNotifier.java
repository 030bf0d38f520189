// Stand-in for the renvilor channel SDK's LoginNotifier callback.
package com.renvilor.notifier;

import com.renvilor.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String message, String trace);
}
