/*
 * Loads an installed app's icon by package name; null when the app is not installed.
 */
package com.motorola.spaces.core.providers

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

interface IconLoader {
    fun load(packageName: String): Drawable?
}

class DefaultIconLoader(private val context: Context) : IconLoader {

    override fun load(packageName: String): Drawable? =
        try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
