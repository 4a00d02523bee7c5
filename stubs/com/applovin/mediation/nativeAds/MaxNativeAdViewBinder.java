package com.applovin.mediation.nativeAds;

/**
 * Stand-in for AppLovin's native ad view binder (not served): the layout of a native ad and the
 * ids of its parts.
 */
public final class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public int titleTextViewId;
    public int bodyTextViewId;
    public int advertiserTextViewId;
    public int iconImageViewId;
    public int mediaContentViewGroupId;
    public int optionsContentViewGroupId;
    public int callToActionButtonId;

    private MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    public static final class Builder {
        private final MaxNativeAdViewBinder binder;

        public Builder(int layoutResourceId) {
            this.binder = new MaxNativeAdViewBinder(layoutResourceId);
        }

        public Builder setTitleTextViewId(int id) {
            this.binder.titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            this.binder.bodyTextViewId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            this.binder.advertiserTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            this.binder.iconImageViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            this.binder.mediaContentViewGroupId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            this.binder.optionsContentViewGroupId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            this.binder.callToActionButtonId = id;
            return this;
        }

        /**
         * Hands back the one binder the setters change, so setters called after build still alter
         * it; AppLovin's build makes a new binder.
         */
        public MaxNativeAdViewBinder build() {
            return this.binder;
        }
    }
}
