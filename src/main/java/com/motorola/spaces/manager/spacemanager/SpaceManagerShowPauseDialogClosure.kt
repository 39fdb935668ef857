/*
 * Starts the stored intent as an activity, but only from inside the float window manager's
 * runOnFloatWindow block.
 */
package com.motorola.spaces.manager.spacemanager

import android.content.Intent

internal class SpaceManagerShowPauseDialogClosure(
    private val spaceManager: SpaceManager,
    private val intent: Intent
) : () -> Unit {

    override fun invoke() {
        spaceManager.floatWindowManager.runOnFloatWindow {
            spaceManager.context.startActivity(intent)
        }
    }
}
