package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for AppLovin's native ad view (not served): the binder's layout, inflated, with its
 * title view.
 */
public class MaxNativeAdView extends FrameLayout {
    private final TextView titleTextView;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        this.titleTextView = findViewById(binder.titleTextViewId);
    }

    public TextView getTitleTextView() {
        return this.titleTextView;
    }
}
