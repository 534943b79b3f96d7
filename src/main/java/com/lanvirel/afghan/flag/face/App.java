/*
 * Publishes the Application in the static instance field once onCreate runs; the field is null
 * before that.
 */
package com.lanvirel.afghan.flag.face;

import android.app.Application;

public class App extends Application {
    public static App instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }
}
