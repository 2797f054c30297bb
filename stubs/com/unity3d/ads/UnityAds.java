package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads SDK, which no registry here serves: it records the start-up with its
 * game id and has no ad to show, which it tells the show listener.
 */
public final class UnityAds {

    private static String gameId;

    public interface IUnityAdsShowListener {
        void onUnityAdsShowFailure(String placementId, String message);
    }

    public static void initialize(Context context, String id) {
        gameId = id;
    }

    public static boolean isInitialized() {
        return gameId != null;
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsShowFailure(placementId, "no ad"));
    }
}
