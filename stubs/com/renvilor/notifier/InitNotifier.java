// Stand-in for the renvilor channel SDK's InitNotifier callback.
package com.renvilor.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String error, String trace);
}
