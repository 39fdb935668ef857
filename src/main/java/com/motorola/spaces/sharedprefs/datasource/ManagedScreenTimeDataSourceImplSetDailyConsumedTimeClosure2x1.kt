/*
 * Adds a consumed amount to one of two stored counters in mutable preferences, as a suspend
 * function of the shape a DataStore edit takes. It reads three values first, then picks the target
 * counter from whether bonus consumption is recorded and how it compares with the bonus allowance.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal class ManagedScreenTimeDataSourceImplSetDailyConsumedTimeClosure2x1(
    impl: ManagedScreenTimeDataSourceImpl,
    private val amount: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val dailyTime = preferences[ManagedScreenTimeDataSourceImpl.dailyBonusTimeKey]
        val bonusTime = preferences[ManagedScreenTimeDataSourceImpl.dailyBonusConsumedTimeKey]
        val screenTime = preferences[ManagedScreenTimeDataSourceImpl.dailyConsumedTimeKey]

        // With no bonus consumption stored, the amount always goes to the daily consumed time,
        // where a missing value counts as zero.
        if (bonusTime != null) {
            // Example: allowance 30 and bonus consumed 30 gives 30 >= 30, so daily consumed grows.
            // Allowance 20 or missing with bonus consumed 30 makes the bonus counter grow.
            if (dailyTime != null && dailyTime >= bonusTime) {
                preferences[ManagedScreenTimeDataSourceImpl.dailyConsumedTimeKey] =
                    (screenTime ?: 0L) + amount
            } else {
                preferences[ManagedScreenTimeDataSourceImpl.dailyBonusConsumedTimeKey] =
                    bonusTime + amount
            }
        } else {
            preferences[ManagedScreenTimeDataSourceImpl.dailyConsumedTimeKey] =
                (screenTime ?: 0L) + amount
        }
    }
}
