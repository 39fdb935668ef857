/*
 * Turns window insets into padding on the constructor's view, with the cutout added only left and
 * right.
 */
package com.motorola.spaces.presentation.extensions

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.motorola.spaces.presentation.extensions.InitialPadding

private class ApplyViewPaddingInsetListener(
    val view: View,
    val applyLeft: Boolean,
    val applyTop: Boolean,
    val applyRight: Boolean,
    val applyBottom: Boolean
) : (View, WindowInsetsCompat, InitialPadding) -> Unit {
    override fun invoke(genericView: View, windowInsetsCompat: WindowInsetsCompat, initialPadding: InitialPadding): Unit {
        val systemWindowInsetsImeCompat = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        val cutout = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout())

        view.apply {
            // Each enabled side is set to the inset alone, replacing any padding from the layout
            // rather than adding to it. For example, 16 px of layout padding with a 48 px
            // navigation bar becomes 48, not 64. The InitialPadding argument is not consulted.
            setPadding(
                if (applyLeft) systemWindowInsetsImeCompat.left + cutout.left else view.paddingLeft,
                if (applyTop) systemWindowInsetsImeCompat.top else view.paddingTop,
                if (applyRight) systemWindowInsetsImeCompat.right + cutout.right else view.paddingRight,
                if (applyBottom) systemWindowInsetsImeCompat.bottom else view.paddingBottom
            )
        }
    }
}
