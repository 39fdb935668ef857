/*
 * The device type selects one of two repository calls: other devices read a single limit, while
 * Android TV reads the weekly schedule and takes today's limit from it. Both paths wrap the limit
 * and the used time in ManagedScreenTime. The tracker is told progress is LOADED only on the TV
 * path, and only when the schedule list is non-null.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.model.ScreenTimeProgress
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.ManagedScreenTime
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.tracker.UserActivityTracker
import java.time.LocalDate

/**
 * Returns the screen time limit and usage of a member, or null when the request fails.
 * - With the weekly schedule, today's entry is used if present, else the week's allocation.
 */
class GetManagedScreenTime(
    private val repository: FamilyRepository,
    private val progressListener: UserActivityTracker
) {
    suspend operator fun invoke(
        memberId: Long,
        isAndroidTv: Boolean
    ): ManagedScreenTime? {
        return if (!isAndroidTv) {
            val result = repository.getScreenTime(memberId)

            if (result is ApiResult.Success) {
                // The success payload is cast without a check, so a successful daily call must
                // carry APIResponse.ScreenTime.
                val screenTime = result.data as APIResponse.ScreenTime
                ManagedScreenTime(screenTime.minutes.toInt(), screenTime.usedScreenTime)
            } else {
                null
            }
        } else {
            val weeklyResult = repository.getWeeklyScreenTime(memberId)
            if (weeklyResult is ApiResult.Success) {
                val weeklyScreenTime = weeklyResult.data as APIResponse.WeeklyScreenTime
                // A null schedule list skips the lookup and the tracker call, and the weekly
                // allocation is used instead.
                val screenTimeLimit = weeklyScreenTime.data?.run {
                    val today = LocalDate.now().dayOfWeek
                    progressListener.onProgressChanged(
                        ScreenTimeProgress.LOADED)
                    // The first entry whose days include today wins, and a null minutesAllocated
                    // also falls back. On a Tuesday, entries {MONDAY, TUESDAY}→60 and
                    // {SATURDAY}→120 give 60. On a Sunday nothing matches, so weekMinutesAllocated
                    // is used.
                    firstOrNull { it.dates.contains(today) }?.minutesAllocated ?: weeklyScreenTime.weekMinutesAllocated
                } ?: weeklyScreenTime.weekMinutesAllocated

                ManagedScreenTime(screenTimeLimit, weeklyScreenTime.usedScreenTime)
            } else {
                null
            }
        }
    }
}
