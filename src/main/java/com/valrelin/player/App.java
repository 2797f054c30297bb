package com.valrelin.player;

import android.app.Application;
import android.content.SharedPreferences;

import com.unity3d.ads.UnityAds;

import unnamed.PrefKeys;
import unnamed.TextCodec;

public class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        sp.edit();

        try {

            String encodedKey = PrefKeys.get("");

            TextCodec keyCodec = TextCodec.from(this);
            keyCodec.input = encodedKey;
            String prefKey = keyCodec.result();

            TextCodec defaultCodec = TextCodec.from(this);
            defaultCodec.input = "";
            String gameId = sp.getString(prefKey, defaultCodec.result());

            try {
                TextCodec idCodec = TextCodec.from(this);
                idCodec.input = gameId;
                gameId = idCodec.toString();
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
