// What the screen-time engine asks of its accessibility service: the overlays to show, the permissions to check, the guarded Settings screens and the monitor's results.
package com.motorola.spaces.bedrock.overlay.model

import android.graphics.drawable.Drawable

sealed class PermissionRequest {

    data class BlockApp(val packageName: String?, val icon: Drawable?, val duration: Long) : PermissionRequest()

    sealed class ScreenTime : PermissionRequest() {
        data class Snackbar(val seconds: Long) : ScreenTime()
        /** Screen time the parent added: [addedTime] ms, making a day of [totalTime] ms. */
        data class Added(val addedTime: Long?, val totalTime: Long?) : ScreenTime()
        data class BonusAdded(val addedTime: Long?, val totalTime: Long?) : ScreenTime()
        data class Bedtime(val endHour: Int, val endMinute: Int) : ScreenTime()
        object Finished : ScreenTime()
        data class AppFinished(val icon: Drawable?) : ScreenTime()
    }

    /** The PIN gate over a guarded Settings screen. */
    object Container : PermissionRequest()

    sealed class Location : PermissionRequest() {
        object LocationDisabled : Location()
    }

    sealed class Permission : PermissionRequest() {
        object AdminAndOverlay : Permission()
        object DeviceAdmin : Permission()
        object UsageStats : Permission()
        object OverlayAndAccessibility : Permission()
        object Overlay : Permission()
        object Accessibility : Permission()
    }

    /** The Settings screens that would undo the controls. */
    sealed class Settings : PermissionRequest() {
        object AppDetails : Settings()
        object Accessibility : Settings()
    }

    /** What the screen-time monitor reports to its service. */
    sealed class Result {
        data class Started(val totalTime: Long, val remainingTime: Long) : Result()
        data class Paused(val totalTime: Long, val remainingTime: Long) : Result()
        data class Bedtime(val endHour: Int, val endMinute: Int) : Result()
        object Stopped : Result()
        data class AppIcon(val packageName: String, val icon: Drawable?) : Result()
    }

    /** What the countdown reports; also results of the monitor. */
    sealed class OverlayType : Result() {
        object Active : OverlayType()
    }

    sealed class TimerEvent : OverlayType() {
        data class Warning(val minutes: Long) : TimerEvent()
        object Finished : TimerEvent()
    }
}
