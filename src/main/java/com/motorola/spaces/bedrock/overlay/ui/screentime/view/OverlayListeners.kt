/*
 * Click and layout listeners of the screen-time overlays. Every button closes its overlay (the result
 * is true, as in the bonus-time and bedtime overlays); a layout change redraws the overlay.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.content.Context
import android.view.View

class ContinueClickListener(private val onResult: (Boolean) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onResult(true)
}

class CloseClickListener(private val onResult: (Boolean) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onResult(true)
}

class FinishedButtonClickListener(
    private val context: Context,
    private val overlay: View,
    private val onResult: (Boolean) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) = onResult(true)
}

class SnackbarDismissClickListener(private val overlay: SnackbarOverlay) : View.OnClickListener {
    override fun onClick(v: View?) = overlay.dismissListener(true)
}

class AddedOverlayLayoutChangeListener(private val overlay: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) = overlay.invalidate()
}
