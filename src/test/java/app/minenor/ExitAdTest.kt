/*
 * Runs the main category activity under Robolectric against a local test server and checks how the
 * application's mineNor object places ads in the activity's ad container. Tests idle the main
 * looper so resume work and loads finish on the test thread, then compare container children with
 * mineNor's current ad view by identity. onMain runs suspend calls on the main dispatcher and
 * requires them to complete within one idle, so they must not wait on other threads. Glide and the
 * server are torn down after each test.
 */
package app.minenor

import android.os.Looper.getMainLooper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import norbedor.maker.police.uniform.photoeditor.PhotoEditorApp
import norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport
import norbedor.maker.police.uniform.photoeditor.main.AllSuit_CategoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ExitAdTest {
    private val server = EditTestSupport.startServer()
    private val mineNor = (RuntimeEnvironment.getApplication() as PhotoEditorApp).mineNor
    private val activity = Robolectric.buildActivity(AllSuit_CategoryActivity::class.java).setup().get()
    /**
     * Looked up on each read, because the container only appears once the activity has resumed.
     */
    private val container: ViewGroup
        get() = activity.findViewById(R.id.mainActivityAdContainer)

    @After
    fun tearDown() {
        // Glide keeps a process-wide singleton, so it is torn down to keep its state out of the
        // next test.
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun resumeOfTheMainActivityAddsTheContainerAndTheCentredAd() {
        // Runs main-looper tasks due within the next 100 ms, which lets the resume path add the
        // rating view, the container and the ad.
        ShadowLooper.idleMainLooper(100)
        assertNotNull(activity.findViewById(R.id.mainActivityRating))
        val ad = container.getChildAt(0)
        assertSame(mineNor.mineNor!!.view, ad)
        assertEquals(Gravity.CENTER, (ad.layoutParams as FrameLayout.LayoutParams).gravity)
        assertTrue(ad.height > 0)
        // The container's minimum height matches the ad's laid-out height, and the activity
        // callback is null afterwards.
        assertEquals(ad.height, container.minimumHeight)
        assertNull(mineNor.activityCallback)
    }

    @Test
    fun aSecondCallWithTheAdShownLoadsNothing() {
        shadowOf(getMainLooper()).idle()
        val shown = mineNor.mineNor
        // A second load while an ad is shown keeps the same ad object and adds no second child.
        onMain { mineNor.loadExitAd(activity, preferNative = false) }
        assertSame(shown, mineNor.mineNor)
        assertEquals(1, container.childCount)
    }

    @Test
    fun aPreloadedBannerIsShownAndTracked() {
        shadowOf(getMainLooper()).idle()
        onMain { mineNor.loadAndShowBannerAsync(activity) }
        assertSame(mineNor.mineNor!!.view, container.getChildAt(0))
        // The last analytics event names the banner format and the exit_ad placement.
        assertEquals("BANNER_MEDIUM_RECT exit_ad", PremiumHelper.getInstance().analytics.events.last())
    }

    @Test
    fun theNativeAdIsRenderedAndAFailedLoadGivesNull() {
        // The native ad is rendered into a native ad view with title text Ad, and with noFill set
        // the load returns null.
        val ad = onMain { mineNor.loadAd(activity, null, preferNative = true) }!!.view as MaxNativeAdView
        assertEquals("Ad", ad.titleTextView.text.toString())
        mineNor.adManager.noFill = true
        assertNull(onMain { mineNor.loadAd(activity, null, preferNative = true) })
    }

    /**
     * MainScope dispatches on the main looper, so the block starts only when the looper is idled.
     * isCompleted is checked before runBlocking, so a block left waiting fails at once instead of
     * hanging.
     */
    private fun <T> onMain(block: suspend () -> T): T {
        val result = MainScope().async { block() }
        shadowOf(getMainLooper()).idle()
        assertTrue(result.isCompleted)
        return runBlocking { result.await() }
    }
}
