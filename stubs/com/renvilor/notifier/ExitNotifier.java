// Stand-in for the renvilor channel SDK's ExitNotifier callback.
package com.renvilor.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
