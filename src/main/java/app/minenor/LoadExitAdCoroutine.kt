/*
 * Builds the exit-ad area inside an activity's content view and loads an ad into it. On the first
 * call it inflates a loading overlay and the rating layout. It then loads an ad into the
 * container, stores the result in mineNor, centres the ad view and sizes the container to fit it.
 * Later calls return early once the container holds a child.
 */
package app.minenor

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

suspend fun MineNor.loadExitAd(activity: Activity, preferNative: Boolean) {
    val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
    // The rating view acts as a marker. If it is absent, the layouts are added. If it is present
    // but the ad container is empty, loading runs again without adding them twice.
    if (contentView.findViewById<View?>(R.id.mainActivityRating) == null) {
        //Create ad container for rating and ad views on demand
        val ratingContainer = LayoutInflater.from(activity).inflate(
            R.layout.inc_rating_layout, contentView, false
        )
        val overlay = LayoutInflater.from(activity).inflate(
            R.layout.content_loading_overlay,
            contentView,
            false
        )
        // The overlay is added before the rating container, so the container draws on top of it.
        contentView.addView(overlay)
        contentView.addView(ratingContainer)
        ViewCompat.setOnApplyWindowInsetsListener(
            ratingContainer,
            InsetsListener(ratingContainer)
        )
    } else if (contentView.findViewById<ViewGroup>(R.id.mainActivityAdContainer).childCount > 0) {
        //Ad has already been loaded for this activity
        return
    }

    val adContainer = activity.findViewById<ViewGroup>(R.id.mainActivityAdContainer)

    //Load Ad
    mineNor = loadAd(activity, adContainer, preferNative)?.takeIf { it.view != null }

    // Centring applies only when the ad view already has FrameLayout params. Any other params type
    // is left untouched.
    val layoutParams = mineNor?.view?.layoutParams as? FrameLayout.LayoutParams
    layoutParams?.apply {
        gravity = Gravity.CENTER
    }

    //Keep the container at least as tall as the ad view
    mineNor?.view?.also {
        // A view that is laid out and has no pending layout has a valid height. Otherwise its
        // height may still be zero, so the minimum height is set after the next layout pass.
        if (it.isLaidOut && !it.isLayoutRequested) {
            adContainer?.minimumHeight = it.height
        } else {
            it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so it runs only once. Later layout changes
                    // of the ad do not resize the container again.
                    view.removeOnLayoutChangeListener(this)
                    adContainer?.minimumHeight = view.height
                }
            })
        }
    }
}
