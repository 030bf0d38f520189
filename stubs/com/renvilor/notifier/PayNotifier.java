// Stand-in for the renvilor channel SDK's PayNotifier callback.
package com.renvilor.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extra);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String error, String trace);
}
