// Stand-in for the game SDK aggregator's client (not to be had here).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(),
                "billing stand-in: " + order.getAmount() + " not paid", order.getExtrasParams());
    }
}
