/*
 * Turns a screen clock reading, a packageInForeground value and an enabled flag into one
 * ScreenTimeEvent by comparing them with the values kept from the previous call. It reads and then
 * overwrites lastTimestamp, lastCheckpoint and shutdownFlag on the shared repository, so calls
 * must run one at a time and in order for the deltas to mean anything.
 */
package com.motorola.repository.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.spaces.core.log.LogTags
import screentime.ScreenTimeEvent

internal class ManagedScreenTimeRepositoryImplScreenTimeEventClosure2(
    private val repository: ManagedScreenTimeRepositoryImpl
) : suspend (Long, Long, Boolean, Long?) -> ScreenTimeEvent {

    override suspend fun invoke(screenClock: Long, packageInForeground: Long, isEnabled: Boolean, cachedScreenClock: Long?): ScreenTimeEvent {
        // Touches the log level; the value is not used
        LogTags.level
        var validScreenClock = screenClock
        // This is true only when a flag was stored and it differs from isEnabled. For example,
        // stored true and isEnabled false gives true, while a null flag gives false.
        val isShutdown = repository.shutdownFlag?.takeIf { it != isEnabled } != null
        validScreenClock = if (isShutdown) {
            withContext(Dispatchers.IO) {
                // Falls back to a full day when nothing is cached
                repository.cacheLazy.value.getCachedScreenTime() ?: 86400000L
            }
        } else {
            cachedScreenClock ?: validScreenClock
        }

        // Initialize repository values if needed
        if (repository.lastTimestamp == -1L) {
            // A value of -1 marks unset. Seeding it with the current reading means the first call
            // can report neither ExtraTimeAdded nor LimitIncreased.
            repository.lastTimestamp = validScreenClock
        }

        if (repository.lastCheckpoint == -1L) {
            repository.lastCheckpoint = packageInForeground
        }

        val limit = repository.getScreenTimeLeft(validScreenClock)
        LogTags.level

        // Branch order sets priority: TimeUp beats every other case. For example, a checkpoint
        // moving from 5 to 8 with time left yields ExtraTimeAdded(3, limit).
        val event = when {
            limit <= 0L -> ScreenTimeEvent.TimeUp
            packageInForeground > repository.lastCheckpoint -> {
                val validCheckpoint = packageInForeground - repository.lastCheckpoint
                ScreenTimeEvent.ExtraTimeAdded(validCheckpoint, limit)
            }

            validScreenClock == 86400000L -> ScreenTimeEvent.Unlimited
            // This is skipped after a flag change because the clock then came from the cache. For
            // example, 3600000 rising to 7200000 gives LimitIncreased(3600000, limit).
            validScreenClock > repository.lastTimestamp && !isShutdown -> {
                val validCheckpoint = validScreenClock - repository.lastTimestamp
                ScreenTimeEvent.LimitIncreased(validCheckpoint, limit)
            }

            else -> ScreenTimeEvent.TimeRemaining(limit)
        }

        // The state is stored only after the event is chosen, so the next call compares against
        // this reading.
        repository.lastTimestamp = validScreenClock
        repository.lastCheckpoint = packageInForeground
        repository.shutdownFlag = isEnabled

        return event
    }
}
