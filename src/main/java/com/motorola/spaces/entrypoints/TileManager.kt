/*
 * The quick-settings entry point of Spaces. The tile and footer rules reach the system through the
 * exported SpacesProvider, so the tile shows while that provider is enabled and goes away when it
 * is disabled.
 */
package com.motorola.spaces.entrypoints

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

class TileManager(private val context: Context) {

    private val component = ComponentName(context.packageName, "com.motorola.spaces.manager.qs.SpacesProvider")

    fun enableTile() = setState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED)

    fun disableTile() = setState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED)

    /** On a device that supports no Spaces feature the tile is taken away for good. */
    fun removeTile() = setState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED)

    private fun setState(state: Int) {
        context.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
    }
}
