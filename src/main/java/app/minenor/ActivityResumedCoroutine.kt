package app.minenor

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.PremiumHelper

suspend fun MineNor.onActivityResumed(activity: Activity) {
    // Wait for ad manager setup before shouldShowExitAd is checked.
    adManager.awaitInitialized()

    // Check if exit ads should be shown
    if (shouldShowExitAd()) {
        if (activity::class.java == PremiumHelper.getInstance().configuration.mainActivityClass) {
            // Callbacks are removed so later resumes do not start another load.
            application.unregisterActivityLifecycleCallbacks(activityCallback)
            activityCallback = null
            // Load the exit ad once the activity is resumed
            if (activity is LifecycleOwner) {
                // The load is suspended while the activity is not resumed.
                activity.lifecycleScope.launchWhenResumed {
                    loadExitAd(activity, preferNative = false)
                }
            }
        }
    } else {
        //Remove callbacks
        application.unregisterActivityLifecycleCallbacks(activityCallback)
    }
}
