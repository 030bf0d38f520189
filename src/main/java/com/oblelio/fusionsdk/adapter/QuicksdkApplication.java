/*
 * Application subclass whose startup is just GameApplication's own onCreate.
 */
package com.oblelio.fusionsdk.adapter;

import com.renvilor.GameApplication;

public class QuicksdkApplication extends GameApplication
{
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
