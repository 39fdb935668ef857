/*
 * A view shown in its own window over other apps (TYPE_APPLICATION_OVERLAY), placed by its window's x and y
 * (windowTranslationX/Y from the top start corner): the timer bubble and its dismiss target. show() adds the window
 * and grows the view in, hide() shrinks it out and removes the window, dismiss() removes it at once.
 */
package com.motorola.spaces.presentation.floatWindow.base

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout

abstract class BaseFloatWindow(context: Context) : FrameLayout(context) {

    private val windowManager by lazy { BaseFloatingViewWindowManager(context).invoke() }

    internal val layoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.START }

    var windowTranslationX: Int
        get() = layoutParams.x
        set(value) {
            layoutParams.x = value
            update(this)
        }

    var windowTranslationY: Int
        get() = layoutParams.y
        set(value) {
            layoutParams.y = value
            update(this)
        }

    val windowPoint: Point get() = Point(layoutParams.x, layoutParams.y)

    fun show(action: (BaseFloatWindow) -> Unit = { FloatingViewShow.invoke(it) }) {
        if (!isAttachedToWindow) windowManager?.addView(this, layoutParams)
        animate().scaleX(1f).scaleY(1f).withEndAction { action(this) }.start()
    }

    fun hide(action: (BaseFloatWindow) -> Unit = { FloatingViewHide.invoke(it) }) {
        animate().scaleX(0f).scaleY(0f).withEndAction {
            dismiss()
            action(this)
        }.start()
    }

    fun dismiss() {
        animate().cancel()
        if (isAttachedToWindow) windowManager?.removeView(this)
    }

    companion object {
        /** Moves [window] to its layout's place, if it is shown. */
        fun update(window: BaseFloatWindow) {
            if (window.isAttachedToWindow) window.windowManager?.updateViewLayout(window, window.layoutParams)
        }
    }
}
