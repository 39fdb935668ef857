// The spaces a session runs: a stored space with the minutes the started session was given.
package ub

import com.motorola.spaces.domain.repository.SpacesRepository
import gb.Space2

class SpaceRepository2(
    private val spacesRepository: SpacesRepository,
    private val dataSource: SpaceDataSource,
) {
    suspend fun getSpace(id: Long): Space2? {
        val space = spacesRepository.getSpace(id) ?: return null
        return Space2(space.id, space.name, dataSource.durationMinutes, space.apps, space.showTimerBubble)
    }

    // The space whose session started at startTime and did not end.
    suspend fun restoreSpace(startTime: Long): Space2? =
        if (startTime != -1L && startTime == dataSource.startTime) getSpace(dataSource.spaceId) else null
}
