package app.minenor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zipoapps.ads.AdManager
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.util.PremiumFailure
import com.zipoapps.premiumhelper.util.PremiumSuccess
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

// The exit ad: when the main activity resumes and the user has not paid, an ad is loaded into the
// rating container of that activity.
class MineNor(val application: Application) {
    val adManager = AdManager()
    /**
     * A getter, not a stored value: Timber.tag applies only to the next log call, so each use tags
     * afresh.
     */
    val logger: Timber.Tree
        get() = Timber.tag("MineNor")
    /**
     * Null until showBanner records the result it put on screen.
     */
    var mineNor: ExitAdResult? = null
    private val scope = MainScope()

    /**
     * Only the resume event is acted on; the other callbacks are left empty.
     */
    var activityCallback: Application.ActivityLifecycleCallbacks? = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // The lifecycle callback cannot suspend, so the work is launched into the main scope.
            scope.launch { this@MineNor.onActivityResumed(activity) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * True while PremiumHelper reports no active purchase.
     */
    fun shouldShowExitAd() = !PremiumHelper.getInstance().hasActivePurchase()

    /**
     * Loads a medium rectangle without attaching it anywhere; null when no banner loads.
     */
    suspend fun preloadExitAd(activity: Activity): ExitAdResult? = loadAd(activity, null, false)

    // The banner takes the place of the ad in the rating container.
    fun showBanner(activity: Activity, result: ExitAdResult) {
        // When the activity has no such container the layout is left alone, but the result is
        // still recorded.
        activity.findViewById<ViewGroup>(R.id.mainActivityAdContainer)?.apply {
            removeAllViews()
            addView(result.view)
        }
        mineNor = result
    }

    // A native ad when one is preferred, else a medium rectangle; the view is added to the container.
    suspend fun loadAd(activity: Activity, container: ViewGroup?, preferNative: Boolean): ExitAdResult? {
        // The native path suspends until the continuation passed to loadNativeAppLovinExitAd is
        // resumed. The child runs inside coroutineScope, so cancelling the caller cancels it too.
        // A failed banner result, or one that is not a View, counts as no ad.
        val view = if (preferNative) {
            coroutineScope {
                suspendCancellableCoroutine<View?> { continuation ->
                    launch { loadNativeAppLovinExitAd(activity, continuation) }
                }
            }
        } else {
            (adManager.loadBanner(activity) as? PremiumSuccess)?.data as View?
        } ?: return null
        // With a null container the view is only returned, not attached.
        container?.addView(view)
        return ExitAdResult(view, preferNative)
    }

    /**
     * A PremiumFailure gives its error message. Anything else, null included, goes through
     * toString, so null gives "null".
     */
    fun describeError(result: Any?): String = (result as? PremiumFailure)?.error?.message ?: result.toString()
}

/**
 * The ad view and whether it came from the native path.
 */
class ExitAdResult(val view: View?, val isNative: Boolean)
