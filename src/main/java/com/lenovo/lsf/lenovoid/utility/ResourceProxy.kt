// Resolves the Lenovo ID library's resources by type and name in the hosting app's resources.
package com.lenovo.lsf.lenovoid.utility

import android.content.Context

object ResourceProxy {
    @JvmStatic
    fun getResource(context: Context, type: String, name: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    @JvmStatic
    fun getIdentifier(context: Context, type: String, name: String): Int = getResource(context, type, name)
}
