// Stand-in for the renvilor channel SDK's sign-in: a plain dialog asks for the account name.
package com.renvilor;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.renvilor.entity.GameRoleInfo;
import com.renvilor.entity.UserInfo;
import com.renvilor.notifier.LoginNotifier;
import com.renvilor.utility.InfoNormalizer;
import com.renvilor.utility.TaskExecutor;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        askAccount(activity, Platform.getInstance().getLoginNotifier());
    }

    /** OK with an account signs it in with fresh tokens, OK without one fails, Cancel cancels. */
    static void askAccount(final Activity activity, final LoginNotifier notifier) {
        activity.runOnUiThread(() -> {
            final EditText account = new EditText(activity);
            new AlertDialog.Builder(activity)
                    .setTitle("账号登录")
                    .setView(account)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            notifier.onFailed("account is empty", "");
                        } else {
                            notifier.onSuccess(new UserInfo(name, name, UUID.randomUUID().toString(), UUID.randomUUID().toString()));
                        }
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> notifier.onCancel())
                    .show();
        });
    }

    public void logout(Activity activity) {
        Log.i("User", "logout");
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, final GameRoleInfo roleInfo, final boolean isCreate) {
        TaskExecutor.getInstance().execute(() -> {
            InfoNormalizer.normalizeRoleInfo(roleInfo);
            Log.i("User", "setGameRoleInfo create=" + isCreate + " " + roleInfo);
        });
    }
}
