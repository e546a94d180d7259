// Stand-in for the game SDK aggregator's client (not to be had here).
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        // The stub takes the account from a system property, while the real client runs the
        // channel's own login screen.
        String account = System.getProperty("quicksdk.account", "");
        if (account.isEmpty()) {
            QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "no account: set quicksdk.account");
            return;
        }
        UserInfo user = new UserInfo();
        user.setUID(account);
        user.setUserName(account);
        user.setToken(UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.d(Sdk.TAG, "role " + role.getGameRoleID() + " " + role.getGameRoleName()
                + " server " + role.getServerID() + " " + role.getServerName()
                + " level " + role.getGameUserLevel() + " vip " + role.getVipLevel()
                + " balance " + role.getGameBalance() + " power " + role.getGameRolePower()
                + " created " + role.getRoleCreateTime() + " new " + isCreate);
    }
}
