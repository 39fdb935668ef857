package com.motorola.spaces.manager.spacemanager

import android.app.ForegroundServiceStartNotAllowedException
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

internal class SpaceManagerStartWithForegroundHandlerClosure(
    private val spaceManager: SpaceManager,
    private val intent: Intent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        spaceManager.floatWindowManager.runOnFloatWindow {
            try {
                spaceManager.context.startForegroundService(intent)
            } catch (ignored: ForegroundServiceStartNotAllowedException) {
                // The service may not be started from the current app state; nothing else to do.
            }
        }
    }
}
