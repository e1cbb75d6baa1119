/*
 * Application class that prepares shared state before any activity starts. It sets the preference
 * store, runs AppInitializer and, on Android 8.0 and later, registers a notification channel with
 * the ID ServiceChannel.
 */
package com.ralvezo.gbdownloadapk.VERSION_activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.rating.PreferenceStore;
import com.jalmebex.myapp.MyFileApp;

import startup.AppInitializer;

public class VERSION_WebApplication extends MyFileApp {
    public static int counter;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Screens other than the splash read the flags too (after process death the splash is skipped).
        PreferenceStore.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        AppInitializer.initialize(this);
        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel serviceChannel = new NotificationChannel(
                    "ServiceChannel",
                    "Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

}
