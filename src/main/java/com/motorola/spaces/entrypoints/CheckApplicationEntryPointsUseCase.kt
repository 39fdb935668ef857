/*
 * Decides at startup whether the quick settings tile should be shown. When initialize is called,
 * it launches a coroutine on the main dispatcher. That coroutine enables the tile for the system
 * user and disables it for any other user. It then removes the tile if the current support state
 * is unsupported, so removal takes effect after the enable or disable step.
 */
package com.motorola.spaces.entrypoints

import android.content.Context
import android.os.UserManager
import com.motorola.spaces.domain.state.SpacesSupportState
import com.motorola.spaces.domain.usecase.GetCurrentSupport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.entrypoints.ApplicationInitializer

class CheckApplicationEntryPointsUseCase(
    private val context: Context,
    private val tileManager: TileManager,
    private val getCurrentSupport: GetCurrentSupport,
) : ApplicationInitializer {

    private val scope = CoroutineScope(Dispatchers.Main)

    override fun initialize() {
        scope.launch {
            // QS Tile check
            val userManager = context.getSystemService(Context.USER_SERVICE) as? UserManager
            // If the user service can't be cast to UserManager, the tile is left as it is and only
            // the support check runs.
            if (userManager != null) {
                if (userManager.isSystemUser) {
                    tileManager.enableTile()
                } else {
                    tileManager.disableTile()
                }
            }

            checkTileSupport()
        }.invokeOnCompletion { }
    }

    private suspend fun checkTileSupport() {
        // For example, ONLY_REMOTE removes the tile even right after enableTile ran for the system
        // user; any state outside the two listed leaves the tile alone.
        if (getCurrentSupport() in UNSUPPORTED_STATES) {
            tileManager.removeTile()
        }
    }

    private companion object {
        val UNSUPPORTED_STATES = listOf(SpacesSupportState.ONLY_REMOTE, SpacesSupportState.NOT_SUPPORTED)
    }
}
