// Stand-in for the premium helper's ad manager (not served): no ad network; it serves placeholder
// ads made here, and answers "no fill" while noFill is set.
package com.zipoapps.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.minenor.NativeAdPayload
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.zipoapps.premiumhelper.util.PremiumFailure
import com.zipoapps.premiumhelper.util.PremiumResult
import com.zipoapps.premiumhelper.util.PremiumSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdManager {
    enum class AdType { NATIVE, BANNER_MEDIUM_RECT }

    @JvmField
    var noFill = false

    // Without an ad network there is nothing to wait for.
    suspend fun awaitInitialized() {}

    suspend fun loadNative(isExitAd: Boolean, placementId: String?): PremiumResult =
        if (noFill) PremiumFailure(IllegalStateException("no fill")) else PremiumSuccess(NativeAdPayload(MaxNativeAdLoader(), "Ad"))

    // A medium rectangle (300 x 250 dp) with the word "Ad".
    suspend fun loadBanner(context: Context): PremiumResult {
        if (noFill) return PremiumFailure(IllegalStateException("no fill"))
        val density = context.resources.displayMetrics.density
        return withContext(Dispatchers.Main) {
            PremiumSuccess(TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setBackgroundColor(Color.LTGRAY)
                layoutParams = ViewGroup.LayoutParams((300 * density).toInt(), (250 * density).toInt())
            })
        }
    }
}
