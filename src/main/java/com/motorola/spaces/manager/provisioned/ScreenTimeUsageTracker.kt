// Today's used screen time of the provisioned device and what is left of its limit (a negative limit means none).
package com.motorola.spaces.manager.provisioned

class ScreenTimeUsageTracker(private val repository: UsageRepository) {

    fun getDailyConsumed(): Long = repository.getUsedTimeMillis()

    fun getRemainingTime(dailyConsumed: Long): TimeState {
        val limit = repository.getLimitMillis()
        if (limit < 0) return TimeState.Unlimited
        val remaining = limit - dailyConsumed
        return if (remaining > 0) TimeState.Remaining(remaining) else TimeState.Exhausted
    }
}
