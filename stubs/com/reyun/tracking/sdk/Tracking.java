// Stand-in for the Reyun tracking SDK: logs each event and its arguments with tag "Tracking".
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Each method here only writes a log line, whereas the real Reyun Tracking SDK reports these
 * events to its servers.
 */
public class Tracking {
    private static final String TAG = "Tracking";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters params) {
        Log.i(TAG, "initWithKeyAndChannelId " + params.appKey + " " + params.channelId + " " + params.oaid);
    }

    public static void setPayment(String transactionId, String paymentType, String currency, float amount) {
        Log.i(TAG, "setPayment " + transactionId + " " + paymentType + " " + currency + " " + amount);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness " + accountId);
    }
}
