// Stand-in for the renvilor channel SDK's LogoutNotifier callback.
package com.renvilor.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String error, String trace);
}
