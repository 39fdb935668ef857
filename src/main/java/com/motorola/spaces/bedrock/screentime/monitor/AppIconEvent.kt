// The app whose icon the monitor's overlays show, as the engine's repository reports it.
package com.motorola.spaces.bedrock.screentime.monitor

sealed class AppIconEvent {
    object Cleared : AppIconEvent()
    data class Loaded(val packageName: String) : AppIconEvent()
}
