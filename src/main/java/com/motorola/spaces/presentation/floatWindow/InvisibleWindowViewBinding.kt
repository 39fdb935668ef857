/*
 * Inflates the invisible floating-window layout and wraps its root in a
 * FloatingWindowInvisibleBinding.
 */
package com.motorola.spaces.presentation.floatWindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.motorola.motoaccount.sdk.databinding.FloatingWindowInvisibleBinding
import com.motorola.spaces.R
import kotlin.jvm.functions.Function0

class InvisibleWindowViewBinding(
    private val context: Context
) : Function0<FloatingWindowInvisibleBinding?> {

    /**
     * Inflating with a null parent returns a detached root, so the caller decides where to attach
     * it. This path never yields null despite the nullable return type.
     */
    override operator fun invoke(): FloatingWindowInvisibleBinding? =
        invisibleWindowViewBinding(LayoutInflater.from(context).inflate(R.layout.floating_window_invisible, null, false))


    companion object {
        fun invisibleWindowViewBinding(rootView: View?): FloatingWindowInvisibleBinding {
            return when (rootView) {
                null -> {
                    throw NullPointerException("rootView")
                }
                else -> {
                    // Throws ClassCastException if the layout root is not a LinearLayout.
                    FloatingWindowInvisibleBinding(rootView as LinearLayout)
                }
            }
        }
    }
}
