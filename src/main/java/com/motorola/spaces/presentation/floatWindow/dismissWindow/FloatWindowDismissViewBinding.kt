/*
 * Inflates the floating dismiss layout and wraps its root in a SpacesFloatingDismissBinding.
 */
package com.motorola.spaces.presentation.floatWindow.dismissWindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.motorola.motoaccount.sdk.databinding.SpacesFloatingDismissBinding
import com.motorola.spaces.R
import kotlin.jvm.functions.Function0

internal class FloatWindowDismissViewBinding(
    private val context: Context
) : Function0<SpacesFloatingDismissBinding?> {

    /**
     * The layout is inflated detached, with a null parent, so the caller decides where it is
     * added. A fresh view is created on every call.
     */
    override operator fun invoke(): SpacesFloatingDismissBinding? =
        floatWindowDismissViewBinding(LayoutInflater.from(context).inflate(R.layout.spaces_floating_dismiss, null, false))


    companion object {
        fun floatWindowDismissViewBinding(rootView: View?): SpacesFloatingDismissBinding {
            return when (rootView) {
                null -> {
                    throw NullPointerException("rootView")
                }
                else -> {
                    // Throws ClassCastException if the inflated root is not a LinearLayout.
                    SpacesFloatingDismissBinding(rootView as LinearLayout)
                }
            }
        }
    }
}
