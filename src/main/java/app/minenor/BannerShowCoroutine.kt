/*
 * Preloads an exit ad, shows it on the main thread, then reports it to analytics as a native ad or
 * a medium-rectangle banner.
 */
package app.minenor

import android.app.Activity
import com.zipoapps.ads.AdManager
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MineNor.loadAndShowBannerAsync(activity: Activity) {
    // Returns early, showing and tracking nothing, when preloading gives null or a result without
    // a view.
    val adResult = preloadExitAd(activity)?.takeIf { it.view != null } ?: return
    withContext(Dispatchers.Main) {
        showBanner(activity, adResult)
    }
    val type = if (adResult.isNative) {
        AdManager.AdType.NATIVE
    } else {
        AdManager.AdType.BANNER_MEDIUM_RECT
    }
    PremiumHelper.getInstance().analytics.trackAd(type, "exit_ad")
}
