// Back-press callback that runs the lambda FragmentExtensions.registerBackCallback hands it.
package navigation

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val callback: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        callback()
    }
}
