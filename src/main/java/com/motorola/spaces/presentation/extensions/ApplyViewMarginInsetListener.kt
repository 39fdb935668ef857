/*
 * Turns window insets into margins on the view passed to the constructor, not on the view handed
 * to invoke. Each enabled side gets the system-bar inset, with the display-cutout inset added only
 * on the left and right. Disabled sides keep their current margin.
 */
package com.motorola.spaces.presentation.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.motorola.spaces.presentation.extensions.InitialPadding

private class ApplyViewMarginInsetListener(
    val view: View,
    val applyLeft: Boolean,
    val applyTop: Boolean,
    val applyRight: Boolean,
    val applyBottom: Boolean
) : (View, WindowInsetsCompat, InitialPadding) -> Unit {
    override fun invoke(genericView: View, windowInsetsCompat: WindowInsetsCompat, initialPadding: InitialPadding): Unit {
        val systemWindowInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        val cutout = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout())

        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // With a 24 px status bar, a 0 px left bar and a 90 px left cutout, enabling left and
            // top sets left to 90 and top to 24.
            setMargins(
                if (applyLeft) systemWindowInsets.left + cutout.left else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                if (applyTop) systemWindowInsets.top else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                if (applyRight) systemWindowInsets.right + cutout.right else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                if (applyBottom) systemWindowInsets.bottom else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
        }
        view.requestLayout()
        view.invalidate()
    }
}
