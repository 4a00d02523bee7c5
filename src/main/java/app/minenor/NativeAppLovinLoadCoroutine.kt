/*
 * Loads a native exit ad and passes the result to a continuation supplied by the caller. On
 * success, while the continuation is still active, it builds an AppLovin native ad view on the
 * main thread. It then renders the loaded payload into that view and resumes with it. On failure
 * it logs the error and, if the continuation is still active, resumes with null.
 */
package app.minenor

import android.content.Context
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.zipoapps.premiumhelper.util.PremiumSuccess
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal suspend fun MineNor.loadNativeAppLovinExitAd(
    context: Context,
    continuation: CancellableContinuation<View?>
) {
    when (val result = adManager.loadNative(isExitAd = true, placementId = null)) {
        is PremiumSuccess -> {
            // A continuation that is cancelled or already resumed is skipped here, so no view is
            // built for a caller that is no longer waiting.
            if (!continuation.isActive) return
            // The binder maps each ad field to a view id in the native ad layout.
            val view = withContext(Dispatchers.Main) {
                MaxNativeAdView(
                    MaxNativeAdViewBinder.Builder(R.layout.ad_app_lovin_native)
                        .setTitleTextViewId(R.id.ad_headline)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choices_container)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build(), context
                )
            }
            // The cast expects a successful native load to carry a NativeAdPayload. Any other data
            // type throws here.
            val payload = result.data as NativeAdPayload
            payload.renderer.render(view, payload.data)
            continuation.resume(view)
        }
        else -> {
            logger.e("AppLovin exit ad failed to load. Error: ${describeError(result)}")
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
