package app.minenor

import com.applovin.mediation.nativeAds.MaxNativeAdLoader

// A loaded native ad: the loader that renders it and the ad itself.
class NativeAdPayload(val renderer: MaxNativeAdLoader, val data: Any?)
