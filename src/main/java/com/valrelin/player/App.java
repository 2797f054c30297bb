/*
 * Installs CrashHandler as the default uncaught-exception handler. It then reads a stored value
 * from SharedPreferences named after app_name, converts it with PrefKeys.get, and starts Unity Ads
 * with the result when it is non-empty. Any throwable in that block is swallowed, so the app
 * starts without ads.
 */
package com.valrelin.player;

import android.app.Application;
import android.content.SharedPreferences;

import com.unity3d.ads.UnityAds;

import unnamed.PrefKeys;
import unnamed.CrashHandler;

public class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        preferences.edit();

        try {

            String encodedKey = PrefKeys.get("");

            String prefKey = PrefKeys.get(encodedKey);

            String gameId = preferences.getString(prefKey, PrefKeys.get(""));

            // If the conversion throws, gameId keeps the raw stored value.
            try {
                gameId = PrefKeys.get(gameId);
            } catch (Exception ignored) {
            }

            // Unity Ads is only started when a stored id is present
            if (!gameId.equals("")) {
                UnityAds.initialize(this, gameId);
            }

        } catch (Throwable ignored) {
        }
    }

}
