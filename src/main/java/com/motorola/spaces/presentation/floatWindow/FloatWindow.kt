/*
 * The invisible floating window (layout floating_window_invisible): shown over other apps for a moment so that work
 * needing the app in the foreground can run once it is attached, then dismissed.
 */
package com.motorola.spaces.presentation.floatWindow

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager

class FloatWindow(private val context: Context) {

    private val windowManager: WindowManager = context.getSystemService(WindowManager::class.java)

    private var view: View? = null

    fun show(onShown: () -> Unit) {
        dismiss()
        val root = InvisibleWindowViewBinding(context).invoke()!!.root
        val params = WindowManager.LayoutParams(
            1,
            1,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT
        )
        view = root
        // Runs once the window is attached.
        root.post { onShown() }
        windowManager.addView(root, params)
    }

    fun dismiss() {
        val shown = view ?: return
        view = null
        if (shown.isAttachedToWindow) windowManager.removeView(shown)
    }
}
