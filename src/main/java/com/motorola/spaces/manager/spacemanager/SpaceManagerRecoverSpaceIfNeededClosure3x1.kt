package com.motorola.spaces.manager.spacemanager

import kotlinx.coroutines.CoroutineScope
import model.Space

internal class SpaceManagerRecoverSpaceIfNeededClosure3x1(
    private val spaceManager: SpaceManager,
    private val space: Space,
    private val spaceId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        spaceManager.initializeSpace(space, spaceId, true)
    }
}
