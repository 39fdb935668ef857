/*
 * Initializes the stored space with its stored id and a true flag, unlike the flow collector,
 * which passes 0 and false.
 */
package com.motorola.spaces.manager.spacemanager

import kotlinx.coroutines.CoroutineScope
import gb.Space2

internal class SpaceManagerRecoverSpaceIfNeededClosure3x1(
    private val spaceManager: SpaceManager,
    private val space: Space2,
    private val spaceId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        spaceManager.initializeSpace(space, spaceId, true)
    }
}
