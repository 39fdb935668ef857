/*
 * Builds a TIME_UP activity intent limited to this app's own package and starts it;
 * FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context.
 */
package com.motorola.spaces.manager.spacemanager

import android.content.Intent

internal class SpaceManagerShowTimeUpDialogDialogClosure(
    private val spaceManager: SpaceManager
) : () -> Unit {

    override fun invoke() {
        val intent = Intent("com.motorola.spaces.presentation.TIME_UP").setPackage(spaceManager.context.applicationContext.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        spaceManager.context.startActivity(intent)
    }
}
