/*
 * Keeps the application context in a static field at startup for code with no activity at hand,
 * such as the login and feedback toasts, and starts JPush.
 */
package com.ixmetia.application;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class Application extends android.app.Application {

    public static final String APP_ID = "3";

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
