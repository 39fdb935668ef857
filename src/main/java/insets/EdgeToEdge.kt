// Edge-to-edge helpers for the add-member activities: the window draws behind the system bars and
// the root view is padded by the bars' insets (the top one only when asked).
package insets

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyWindowInsets(window: Window, fitTop: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val start = paddingLeft
    val top = paddingTop
    val end = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            start + bars.left,
            if (fitTop) top + bars.top else top,
            end + bars.right,
            bottom + bars.bottom,
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

object EdgeToEdgeHelper {
    @JvmStatic
    fun apply(root: View, window: Window) {
        root.applyWindowInsets(window, true)
    }
}
