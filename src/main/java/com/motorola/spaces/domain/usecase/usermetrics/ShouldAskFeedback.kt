package com.motorola.spaces.domain.usecase.usermetrics

import android.util.Log
import fc.FeedbackPolicy
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import tb.UserMetricsSource

/**
 * Checks if it's suitable to ask the user for app feedback or review.
 */
class ShouldAskFeedback(
    private val reviewPreferences: FeedbackPolicy,
    private val userActivity: GetIsUserActive,
    private val provider: UserMetricsSource
) {

    /**
     * Determines whether the conditions are met to ask for app feedback:
     *
     * - The stored metrics value is -1.
     * - At least 7 days have passed since the last feedback request.
     * - The user is active (see [GetIsUserActive]).
     *
     * @return `true` if it's suitable to request user feedback, otherwise `false`.
     */
    suspend fun shouldAskFeedback(): Boolean {
        val version: Int = provider.getStoredVersion()
        val nowInstant = Instant.now().epochSecond
        val now =
            nowInstant.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        val lastShown = reviewPreferences.store.getLastShownMillis()
        // A missing timestamp counts as never shown
        val daysSinceLastShown =
            if (lastShown < 1L) Int.MAX_VALUE else TimeUnit.MILLISECONDS.toDays(now - lastShown).toInt()
        val lastTimeOverMin = daysSinceLastShown >= 7
        val isActive = userActivity.isActive()
        return if (isActive && lastTimeOverMin && version == -1) {
            Log.i("SP.Spaces", "Asking for app review!")
            true
        } else false
    }
}
