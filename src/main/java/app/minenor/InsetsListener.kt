/*
 * On each inset dispatch, replaces the container's padding with the current system-bar sizes, so
 * earlier padding is overwritten.
 */
package app.minenor

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// Keeps the container clear of the status and navigation bars.
class InsetsListener(private val container: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        container.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returned unconsumed, so other views still receive the same insets.
        return insets
    }
}
