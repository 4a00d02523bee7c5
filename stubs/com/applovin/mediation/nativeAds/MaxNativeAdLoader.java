package com.applovin.mediation.nativeAds;

/**
 * Stand-in for AppLovin's native ad loader (not served): renders a placeholder ad, its headline,
 * into a native ad view.
 */
public final class MaxNativeAdLoader {

    /**
     * Sets only the title, to the ad's string; AppLovin fills every bound view from the ad.
     */
    public boolean render(MaxNativeAdView view, Object ad) {
        view.getTitleTextView().setText(String.valueOf(ad));
        return true;
    }
}
