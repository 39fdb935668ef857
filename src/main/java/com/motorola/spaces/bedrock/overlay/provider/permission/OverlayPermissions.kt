// Whether this app may draw over other apps (the overlay permission the engine's windows need).
package com.motorola.spaces.bedrock.overlay.provider.permission

import android.content.Context
import android.provider.Settings

class OverlayPermissions {
    companion object {
        fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)
    }
}
