// Holds the one overlay view the controller has in the accessibility overlay window, and builds its window parameters.
package com.motorola.spaces.bedrock.overlay.controller

import android.accessibilityservice.AccessibilityService
import android.graphics.PixelFormat
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.motorola.spaces.bedrock.overlay.model.WindowFitType

internal class OverlayWindowManager {

    var windowManager: WindowManager? = null

    private var currentView: View? = null

    fun getCurrentView(): View? = currentView

    fun setCurrentView(view: View) {
        currentView = view
    }

    /** Removes the current view from the window; true when no view is left. */
    fun removeCurrentView(): Boolean {
        val view = currentView ?: return true
        return try {
            if (view.isAttachedToWindow) windowManager?.removeViewImmediate(view)
            currentView = null
            true
        } catch (e: IllegalArgumentException) {
            Log.e("SP.Spaces", "Could not remove overlay $view", e)
            false
        }
    }

    fun createLayoutParams(service: AccessibilityService, view: View, fitType: WindowFitType): WindowManager.LayoutParams {
        // An overlay that brings its own parameters (the snackbar) keeps them.
        (view.layoutParams as? WindowManager.LayoutParams)?.let { return it }
        val fill = WindowManager.LayoutParams.MATCH_PARENT
        val wrap = WindowManager.LayoutParams.WRAP_CONTENT
        return WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
            format = PixelFormat.TRANSLUCENT
            width = if (fitType == WindowFitType.FILL_XY || fitType == WindowFitType.FILL_X_WRAP_Y) fill else wrap
            height = if (fitType == WindowFitType.FILL_XY || fitType == WindowFitType.WRAP_X_FILL_Y) fill else wrap
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            title = service.packageName
        }
    }
}
