// The accessibility service that hosts the child device's screen-time engine: it runs the monitor, follows the foreground app, shows the overlays and puts the PIN gate over guarded Settings screens.
package com.motorola.spaces.bedrock.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import com.motorola.spaces.R
import com.motorola.spaces.bedrock.overlay.controller.OverlayController
import com.motorola.spaces.bedrock.overlay.model.PermissionRequest
import com.motorola.spaces.bedrock.overlay.provider.core.GuardedSettings
import com.motorola.spaces.bedrock.overlay.provider.core.NodeInfoCrawler
import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimeMonitor

/**
 * Hosts the screen-time engine as an accessibility service. On connection it links the overlay
 * controller to the monitor and starts monitoring, posting every monitor callback to the main
 * thread. Each accessibility event is first checked against the guarded Settings rules, and a
 * match puts up the PIN container overlay. Other window changes track the foreground app, drop the
 * container when the app changes, and show the finished overlay over tracked apps once the limit
 * is used up. onScreenTime turns monitor results into overlays and keeps screenTimeFinished and
 * totalTime between calls.
 */
class BedrockService : AccessibilityService() {

    internal val overlayController = OverlayController()
    /**
     * Built lazily, on first use in onServiceConnected, after the service has been attached to its
     * context.
     */
    internal val screenTimeMonitor by lazy { ScreenTimeMonitor(this) }

    private val nodeInfoCrawler = NodeInfoCrawler()
    /**
     * Lazy because the rules read string resources, which need the attached context.
     */
    private val guardedScreens by lazy { GuardedSettings.rules(this) }
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Packages of every activity that answers the home intent, queried once and kept for the
     * service's life.
     */
    private val launchers by lazy {
        packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
            .map { it.activityInfo.packageName }.toSet()
    }

    /**
     * The last package seen in a window change or on a guarded screen.
     */
    private var foregroundPackage: String? = null
    /**
     * Set by the Finished timer event; cleared by Started, Stopped and the monitor's third
     * callback.
     */
    private var screenTimeFinished = false
    /**
     * The last total reported by the monitor, used to work out how much time was added.
     */
    private var totalTime: Long? = null

    override fun onCreate() {
        super.onCreate()
        // The overlays are Material views inflated with this service as their context.
        setTheme(R.style.Theme_Spaces)
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        overlayController.screenTimeMonitor = screenTimeMonitor
        overlayController.serviceProvider = { this }
        screenTimeMonitor.addListener(overlayController.displayListener)
        // Results are posted to the main handler so the fields above change only on the main
        // thread, where accessibility events also arrive.
        screenTimeMonitor.monitorScreenTime(
            { result -> mainHandler.post { onScreenTime(result) } },
            { mainHandler.post(::onBedtimeEnded) },
            { mainHandler.post { screenTimeFinished = false } },
        )
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // Events without a package are ignored.
        val eventPackage = event?.packageName?.toString() ?: return
        // The engine's own overlays and screens
        if (eventPackage == packageName) return
        val guarded = guardedScreens.any { (definitions, type) ->
            nodeInfoCrawler.shouldScreenBeBlocked(rootInActiveWindow ?: event.source, eventPackage, definitions, type)
        }
        if (guarded) {
            foregroundPackage = eventPackage
            // Once the PIN is entered Settings stays open until the child leaves it.
            if (!overlayController.isHiddenUntilScreenOn() || overlayController.currentOverlayType != PermissionRequest.Container) {
                overlayController.showOverlay(this, PermissionRequest.Container, ::performGlobalAction)
            }
            return
        }
        // Only window state changes count as app switches; any other event can still raise the
        // gate above.
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        // Moving from the guarded screen to another package takes the container down.
        if (eventPackage != foregroundPackage && overlayController.currentOverlayType == PermissionRequest.Container) {
            overlayController.hide(false)
        }
        foregroundPackage = eventPackage
        if (screenTimeFinished && isTracked(eventPackage)) showFinished()
    }

    override fun onInterrupt() = Unit

    override fun onDestroy() {
        screenTimeMonitor.removeListener(overlayController.displayListener)
        overlayController.hide(false)
        super.onDestroy()
    }

    private fun onScreenTime(result: PermissionRequest.Result) {
        when (result) {
            is PermissionRequest.Result.Started -> {
                val previousTotal = totalTime
                // For example, a total going from 60 to 75 minutes shows 15 minutes added. After
                // the limit ran out, all remaining time counts as added. The first Started, with
                // no previous total, shows nothing.
                val added = when {
                    screenTimeFinished -> result.remainingTime
                    previousTotal != null && result.totalTime > previousTotal -> result.totalTime - previousTotal
                    else -> null
                }
                screenTimeFinished = false
                totalTime = result.totalTime
                if (added != null) {
                    overlayController.showOverlay(this, PermissionRequest.ScreenTime.Added(added, result.totalTime), ::performGlobalAction)
                }
            }
            is PermissionRequest.Result.Paused -> totalTime = result.totalTime
            is PermissionRequest.Result.Bedtime ->
                overlayController.showOverlay(this, PermissionRequest.ScreenTime.Bedtime(result.endHour, result.endMinute), ::performGlobalAction)
            PermissionRequest.Result.Stopped -> {
                screenTimeFinished = false
                totalTime = null
            }
            is PermissionRequest.TimerEvent.Warning ->
                overlayController.showOverlay(this, PermissionRequest.ScreenTime.Snackbar(result.minutes * 60), ::performGlobalAction)
            PermissionRequest.TimerEvent.Finished -> {
                screenTimeFinished = true
                // Shown at once only over a tracked app; otherwise the next window change into a
                // tracked app shows it.
                foregroundPackage?.takeIf(::isTracked)?.let { showFinished() }
            }
            else -> Unit
        }
    }

    private fun onBedtimeEnded() {
        // Only a bedtime overlay is hidden, so any other overlay stays up.
        if (overlayController.currentOverlayType is PermissionRequest.ScreenTime.Bedtime) overlayController.hide(false)
    }

    private fun showFinished() {
        overlayController.showOverlay(this, PermissionRequest.ScreenTime.Finished, ::performGlobalAction)
    }

    /** Apps the daily limit covers: all but this app, the home screen and the system UI. */
    private fun isTracked(appPackage: String): Boolean =
        appPackage != packageName && appPackage != "com.android.systemui" && appPackage !in launchers
}
