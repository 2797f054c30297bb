package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity Ads' banner view (the SDK is not served): an empty frame that loads no ad.
 */
public final class BannerView extends FrameLayout {

    public final String placementId;

    public BannerView(Activity activity, String placementId) {
        super(activity);
        this.placementId = placementId;
    }

    public void load() {
    }
}
