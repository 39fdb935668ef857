/*
 * Asks the CheckinRepository for the current space ID, then loads that space from
 * SpaceRepository2, returning null if the repository returns none.
 */
package com.motorola.spaces.presentation.widget

import gb.Space2
import com.motorola.spaces.core.log.LogTags
import ub.CheckinRepository
import ub.SpaceRepository2

class SpaceClockWidgetViewModel(
    val clock: CheckinRepository,
    val spaceRepository: SpaceRepository2
) {
    suspend fun getCurrentSpaceInfo(): Space2? {
        return spaceRepository.getSpace(clock.getCurrentSpaceId()).also {
            LogTags.logLevel
        }
    }
}
