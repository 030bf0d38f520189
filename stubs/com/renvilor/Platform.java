// Stand-in for the renvilor channel SDK's platform: holds the game's notifiers.
package com.renvilor;

import com.renvilor.notifier.ExitNotifier;
import com.renvilor.notifier.InitNotifier;
import com.renvilor.notifier.LoginNotifier;
import com.renvilor.notifier.LogoutNotifier;
import com.renvilor.notifier.PayNotifier;
import com.renvilor.notifier.SwitchAccountNotifier;
import com.renvilor.utility.AppConfig;

public class Platform {
    private static final Platform instance = new Platform();
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;
    private boolean isLandScape;

    public static Platform getInstance() {
        return instance;
    }

    public void setIsLandScape(boolean isLandScape) { this.isLandScape = isLandScape; }
    public InitNotifier getInitNotifier() { return initNotifier; }
    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }

    public boolean isShowExitDialog() {
        return Boolean.parseBoolean(AppConfig.getInstance().getConfigValue("show_exit_dialog"));
    }
}
