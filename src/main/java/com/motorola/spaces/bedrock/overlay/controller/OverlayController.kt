/*
 * Shows and removes one accessibility overlay window at a time, and picks the view from the kind
 * of permission request passed to showOverlay. An AtomicBoolean guards each show or hide, so a
 * call that overlaps another is dropped with a log line rather than queued. The last requested
 * type is kept as pending. The display listener removes the view when the screen goes off and
 * shows the pending type again when it comes back on. Every overlay's dismiss callback ends in
 * hide. A show adds nothing unless screenTimeMonitor is set and active, and the screen-on
 * redisplay needs serviceProvider to be set.
 */
package com.motorola.spaces.bedrock.overlay.controller

import android.accessibilityservice.AccessibilityService
import android.util.Log
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import com.motorola.spaces.bedrock.overlay.model.WindowFitType
import com.motorola.spaces.bedrock.overlay.ui.blockapps.view.BlockAppOverlay
import com.motorola.spaces.bedrock.overlay.ui.location.LocationDisabledOverlay
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.AppScreenTimeFinishedOverlay
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.BedtimeOverlay
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.BonusTimeAddedOverlay
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ScreenTimeAddedOverlay
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ScreenTimeFinishedOverlay
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.SnackbarOverlay
import com.motorola.spaces.bedrock.overlay.ui.settings.view.container.OverlayContainerView
import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimeMonitor as ScreenTimeMonitor2
import com.motorola.spaces.bedrock.overlay.controller.OverlayWindowManager
import com.motorola.spaces.bedrock.overlay.model.PermissionRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.UiThread as UiDispatcher
import com.motorola.spaces.core.extensions.DeviceAdminHelper
import java.util.concurrent.atomic.AtomicBoolean

internal class OverlayController {
    /**
     * Raised at the start of every show or hide and cleared on every exit path; a call that finds
     * it raised returns at once instead of waiting.
     */
    private val isUpdating: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set by hide(true) so that the next showOverlay of the same type returns early once; that
     * skipped call clears it.
     */
    private val hidePending: AtomicBoolean = AtomicBoolean(false)

    /**
     * Must be non-null and active for showOverlay to add a view; otherwise the request is only
     * recorded as pending.
     */
    var screenTimeMonitor: ScreenTimeMonitor2? = null

    private val overlayWindowManager: OverlayWindowManager = OverlayWindowManager()

    /**
     * Type of the last accepted show request, compared with each new request to skip repeats; hide
     * does not clear it.
     */
    internal var currentOverlayType: PermissionRequest? = null
    /**
     * Type to bring back when the display turns on; hide clears it, so a dismissed overlay is not
     * shown again.
     */
    private var pendingOverlayType: PermissionRequest? = null

    /**
     * Supplies the service for the screen-on redisplay; if it is unset or returns null, nothing is
     * shown.
     */
    internal var serviceProvider: (() -> AccessibilityService?)? = null

    /**
     * Clears the pending type and removes the current view; passing true makes the next show of
     * the same currentOverlayType a no-op once.
     */
    fun hide(hideUntilScreenOn: Boolean) {
        if (isBeingUpdated()) return
        isUpdating.set(true)
        pendingOverlayType = null
        hidePending.set(hideUntilScreenOn)
        overlayWindowManager.removeCurrentView()
        isUpdating.set(false)
    }

    /** True after hide(true) until the next show of the same type or hide(false). */
    internal fun isHiddenUntilScreenOn(): Boolean = hidePending.get()

    private fun isBeingUpdated(): Boolean {

        // The read here and the later set are separate steps, so only a caller that sees the flag
        // already raised is rejected.
        return isUpdating.get().also {

            if (it) Log.e("SP.Spaces", "Can't update overlay because it's being updated already")
        }
    }

    // Shows the pending overlay again when the display turns on and removes the current one when it turns off
    internal val displayListener = object : ScreenTimeMonitor2.ScreenTimeMonitorListener {
        override fun onDisplayStateChanged(isDisplayOn: Boolean) {
            // Runs on the UI dispatcher. Screen off removes the view but keeps pendingOverlayType,
            // so screen on asks for the same type again.
            UiDispatcher.post {
                if (isDisplayOn) {
                    val screenTimeFinishedOverlay = pendingOverlayType ?: return@post
                    val service = serviceProvider?.invoke() ?: return@post
                    showOverlay(service, screenTimeFinishedOverlay, null)
                } else {
                    if (!isBeingUpdated()) {
                        isUpdating.set(true)
                        overlayWindowManager.removeCurrentView()
                        isUpdating.set(false)
                    }
                }
            }
        }
    }

    /**
     * onBlockedAppHome receives a global action constant (home or back) to perform when certain
     * overlays are dismissed; null skips it.
     */
    fun showOverlay(service: AccessibilityService, overlayType: PermissionRequest, onBlockedAppHome: ((Int) -> Unit)?) {

        if (isBeingUpdated()) return
        isUpdating.set(true)

        // Boolean `and` does not short-circuit, so both comparisons are always evaluated.
        if ((overlayType == currentOverlayType) and (overlayWindowManager.getCurrentView() != null)) {
            isUpdating.set(false)
            return
        } else if ((overlayType == currentOverlayType) and hidePending.get()) {
            // The same overlay was just hidden until the screen turns on; skip it once
            hidePending.set(false)
            isUpdating.set(false)
            return
        }
        // Both are recorded before the monitor check, so a request made while the monitor is
        // inactive still becomes pending for the next screen-on.
        currentOverlayType = overlayType
        pendingOverlayType = overlayType
        if ((screenTimeMonitor?.isActive() != true)) {
            isUpdating.set(false)
            return
        }

        val windowFitType = WindowFitType.FILL_XY
        val overlayView = when (overlayType) {
            is PermissionRequest.BlockApp -> {
                // The keyboard stays hidden while the block overlay is up; its dismiss callback
                // restores automatic mode after the home action.
                service.softKeyboardController.showMode = AccessibilityService.SHOW_MODE_HIDDEN
                BlockAppOverlay(
                    service,
                    overlayType.packageName,
                    overlayType.icon,
                    overlayType.duration
                ) {
                    hide(it)
                    onBlockedAppHome?.invoke(AccessibilityService.GLOBAL_ACTION_HOME)
                    service.softKeyboardController.showMode = AccessibilityService.SHOW_MODE_AUTO
                }
            }
            is PermissionRequest.ScreenTime -> when(overlayType) {
                is PermissionRequest.ScreenTime.Snackbar ->
                    SnackbarOverlay(service, overlayType.seconds) { hide(it) }
                is PermissionRequest.ScreenTime.Added ->
                    ScreenTimeAddedOverlay(
                        service,
                        overlayType.addedTime,
                        overlayType.totalTime
                    ) { hide(it) }
                is PermissionRequest.ScreenTime.BonusAdded ->
                    BonusTimeAddedOverlay(
                        service,
                        overlayType.addedTime,
                        overlayType.totalTime
                    ) { hide(it) }
                is PermissionRequest.ScreenTime.Bedtime ->
                    BedtimeOverlay(service, overlayType.endHour to overlayType.endMinute) {
                        hide(it)
                    }
                // Matched by equality rather than by type, unlike its siblings.
                PermissionRequest.ScreenTime.Finished ->
                    ScreenTimeFinishedOverlay(service) { hide(it) }
                is PermissionRequest.ScreenTime.AppFinished ->
                    AppScreenTimeFinishedOverlay(
                        service,
                        overlayType.icon
                    ) {
                        hide(it)
                        onBlockedAppHome?.invoke(AccessibilityService.GLOBAL_ACTION_HOME)
                        service.softKeyboardController.showMode = AccessibilityService.SHOW_MODE_AUTO
                    }

            }

            is PermissionRequest.Container ->
                OverlayContainerView(service) { hideUntilScreenOn ->
                    CoroutineScope(UiDispatcher.context).launch {
                        // Before hiding, the container is made non-focusable and non-touch-modal
                        // so that touches reach other windows. After 100 ms the back action is
                        // sent, unless the overlay is hidden until screen-on.
                        val params = WindowManager.LayoutParams().apply {
                            type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        }
                        overlayWindowManager.getCurrentView()?.let {
                            overlayWindowManager.windowManager?.updateViewLayout(it, params)
                        }
                        delay(100)
                        if (!hideUntilScreenOn) onBlockedAppHome?.invoke(AccessibilityService.GLOBAL_ACTION_BACK)
                        hide(hideUntilScreenOn)
                    }

                }

            PermissionRequest.Location.LocationDisabled -> LocationDisabledOverlay(service) { hide(it) }
            // Permission checks and Settings rules are no overlays.
            is PermissionRequest.Permission, is PermissionRequest.Settings -> {
                isUpdating.set(false)
                return
            }
        }

        try {

            if (overlayWindowManager.windowManager == null)
                // Obtained from the service on the first show and reused after that.
                overlayWindowManager.windowManager = DeviceAdminHelper.windowManagerFor(service)
            // Try up to five times to remove the overlay that is still shown
            val previousHide =
                overlayWindowManager.getCurrentView()?.let {

                    // The first successful removal returns true from the let block, and five
                    // failures give false; when there is no current view, the old one counts as
                    // already gone.
                    repeat(5) {
                        if (overlayWindowManager.removeCurrentView()) return@let true
                    }
                    false
                } ?: true
            // The new view is not added, although currentOverlayType and pendingOverlayType
            // already name the new request.
            if (!previousHide) {
                Log.e("SP.Spaces", "Current overlay couldn't be hidden")
                isUpdating.set(false)
                return
            }
            val windowParams: WindowManager.LayoutParams =
                overlayWindowManager.createLayoutParams(service, overlayView, windowFitType)
            // Registered as current before addView, so later removals target it.
            overlayWindowManager.setCurrentView(overlayView)
            overlayWindowManager.windowManager?.addView(overlayView, windowParams)
        } catch (bte: WindowManager.BadTokenException) {
            // A bad window token is logged with both window managers, the active root window and
            // the window list; the view is not shown and the guard is still cleared below.
            val realWindowManager = DeviceAdminHelper.windowManagerFor(service)
            val windowManager = overlayWindowManager.windowManager
            Log.e(
                "SP.Spaces",
                "Could not show $overlayView | managers = $realWindowManager - $windowManager | root window = ${service.rootInActiveWindow} | windows = ${service.windows}",
                bte
            )
        }


        isUpdating.set(false)
    }
}
