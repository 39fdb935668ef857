/*
 * Listens for lid state changes. When the state becomes 0, it launches a coroutine on the
 * manager's scope to stop the space; any other state is only logged.
 */
package com.motorola.spaces.manager.spacemanager

import android.util.Log
import kotlinx.coroutines.launch
import lid.LidStateListener

class SpaceManagerLidChangeListenerClosure(
    private val spaceManager: SpaceManager
) : LidStateListener {
    override fun onLidStateChanged(state: Int) {
        Log.i("SP.Spaces", "onLidStateChanged - state : $state")
        if (state == 0) {
            spaceManager.scope.launch { spaceManager.setSpaceStopped.invoke() }
        }
    }
}
