// The time left in the started space: its minutes less what has run since its timer started.
package ub

import com.motorola.spaces.domain.repository.SpaceStateRepository

class SpaceTimeRepository(private val dataSource: SpaceDataSource) : SpaceStateRepository {
    override fun currentTime(): Long {
        val total = dataSource.durationMinutes * 60_000L
        val startTime = dataSource.startTime
        if (startTime <= 0L) return total
        return (total - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
    }

    override fun setStopped() {
        dataSource.stop()
    }
}
