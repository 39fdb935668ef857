/*
 * Builds a snackbar view meant to be added as its own window. It shows a message with the dismiss
 * countdown and a dismiss button, and it fades and scales in when attached. getLayoutParams
 * returns the window parameters, so code that reads this view's layout params gets the window
 * settings.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import com.motorola.spaces.R
import com.motorola.spaces.databinding.SnackbarOverlayLayoutBinding
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.SnackbarDismissClickListener
import com.motorola.spaces.core.extensions.runSafely

@SuppressLint("ViewConstructor")
class SnackbarOverlay(
    context: Context, secondsToDismiss: Long, @JvmField val dismissListener: (Boolean) -> Unit
) : FrameLayout(context) {

    @JvmField
    val overlayParams = WindowManager.LayoutParams().apply {
        title = "snackbar_alert"
        // Only an accessibility service can add a window of this type.
        type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY

        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        gravity = Gravity.BOTTOM
        y = 180

        // The snackbar never takes key focus, and touches outside it pass to the windows behind,
        // so the screen underneath stays usable.
        flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

        format = PixelFormat.TRANSLUCENT

    }

    init {
        runSafely {
            val inflater = LayoutInflater.from(context)
            val binding = SnackbarOverlayLayoutBinding.inflate(inflater, this, true)

            binding.snackbarText.text = context.getString(R.string.snackbar_message, secondsToDismiss.toString())

            binding.snackbarDismissButton.setOnClickListener(
                SnackbarDismissClickListener(this)
            )

        }


    }

    override fun getLayoutParams(): WindowManager.LayoutParams = overlayParams


    override fun onAttachedToWindow() {
        runSafely {
            super.onAttachedToWindow()

            // The view starts fully transparent at 80% size, and the animation below brings it to
            // full opacity and size over 400 ms. setListener(null) removes any listener still set
            // on the view's animator.
            this@SnackbarOverlay.alpha = 0f
            this@SnackbarOverlay.scaleX = 0.8f
            this@SnackbarOverlay.scaleY = 0.8f
            this@SnackbarOverlay.visibility = VISIBLE

            this@SnackbarOverlay.animate().alpha(1f).scaleX(1f).scaleY(1f).setListener(null)
                .setDuration(400)
        }
    }
}
