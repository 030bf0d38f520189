// Stand-in for the renvilor channel SDK's application: loads its config at start.
package com.renvilor;

import android.app.Application;

import com.renvilor.utility.AppConfig;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().load(this);
    }
}
