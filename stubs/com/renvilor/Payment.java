// Stand-in for the renvilor channel SDK's billing: every order is unpaid unless a test's own call
// to setPayNextOrder lets the next one through.
package com.renvilor;

import android.app.Activity;
import android.util.Log;

import com.renvilor.entity.GameRoleInfo;
import com.renvilor.entity.OrderInfo;
import com.renvilor.notifier.PayNotifier;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean payNextOrder;

    public static Payment getInstance() {
        return instance;
    }

    public void setPayNextOrder(boolean paid) {
        payNextOrder = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("Payment", "pay " + orderInfo + " role: " + roleInfo);
        PayNotifier notifier = Platform.getInstance().getPayNotifier();
        if (payNextOrder) {
            payNextOrder = false;
            notifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            notifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
