/*
 * Pads the constructor's view so its content clears the status bar at the top and the navigation
 * bar at the bottom. It reads only system-bar insets and ignores any cutout.
 */
package com.motorola.spaces.presentation.extensions

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.motorola.spaces.presentation.extensions.InitialPadding

private class FitScreen(
    val view: View,
    val fitBottom: Boolean,
    val fitTop: Boolean
) : (View, WindowInsetsCompat, InitialPadding) -> Unit {

    override fun invoke(genericView: View, windowInsetsCompat: WindowInsetsCompat, initialPadding: InitialPadding) {
        val systemWindowInsetsImeCompat = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationBarsInsets = systemWindowInsetsImeCompat.bottom
        val statusBarsInsets = systemWindowInsetsImeCompat.top

        // A zero inset skips the update, so the existing padding is kept rather than being reset
        // to 0.
        if (navigationBarsInsets > 0) {
            if (fitBottom) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarsInsets)
            }
        }
        if (statusBarsInsets > 0) {
            if (fitTop) {
                view.setPadding(view.paddingLeft, statusBarsInsets, view.paddingRight, view.paddingBottom)
            }
        }
    }
}
