/*
 * Keeps family bedtime schedules in step between a remote service and a local database store.
 * Screens read bedtimes from the local store as a flow of BedtimeItem lists, mapped from stored
 * rows. fetchBedtimeItems looks up the current user's id, asks the service for that user's
 * bedtimes, and on success replaces the local rows. Set, get and delete requests go straight to
 * the service and hand back its ApiResult without touching the local store.
 */
package com.motorola.repository.repository

import android.util.Log
import com.motorola.repository.api.ApiRequester
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.motorola.spaces.presentation.ui.family.time.bedtime.BedtimeItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.spaces.presentation.ui.family.time.weekday.DayItem
import com.motorola.database.datasource.BedtimeDBSource
import com.motorola.spaces.domain.repository.FamilyRepository
import java.time.DayOfWeek
import kotlin.LazyThreadSafetyMode
import com.motorola.spaces.core.log.LogTags

internal class BedtimeRepositoryImpl(private val apiRequester: ApiRequester) : BedtimeRepository,
    KoinComponent {

    /**
     * Resolved through Koin on first use; the synchronized mode makes concurrent first accesses
     * share one instance.
     */
    private val bedtimeService: ManagedAppRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val bedtimeMapper = BedtimeMapper()
    private val localSource: BedtimeDBSource by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val userRepository: FamilyRepository by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )

    /**
     * Every emission from the local store is remapped, so the returned flow emits again whenever
     * the stored bedtimes change.
     */
    override fun getAllBedtimesFromDB(): Flow<List<BedtimeItem>> {
        return localSource.getAllBedtimes().map {
            it.map { bedtime ->
                val days = DayOfWeek.values().toList()
                val enabledDays = days.filter { day ->
                    when (day) {
                        DayOfWeek.MONDAY -> bedtime.monday
                        DayOfWeek.TUESDAY -> bedtime.tuesday
                        DayOfWeek.WEDNESDAY -> bedtime.wednesday
                        DayOfWeek.THURSDAY -> bedtime.thursday
                        DayOfWeek.FRIDAY -> bedtime.friday
                        DayOfWeek.SATURDAY -> bedtime.saturday
                        DayOfWeek.SUNDAY -> bedtime.sunday
                    }
                }

                // bedtimeEnabled is set to false for every item, whatever the stored row holds.
                BedtimeItem(
                    id = bedtime.id,
                    bedtimeEnabled = false,
                    daysEnabled = days.map { day ->
                        DayItem(
                            day,
                            enabledDays.contains(day),
                        )
                    },
                    fromHour = bedtime.startHour.hour,
                    fromMinute = bedtime.startHour.minute,
                    toHour = bedtime.endHour.hour,
                    toMinute = bedtime.endHour.minute,
                    title = bedtime.name,
                )
            }
        }
    }

    override suspend fun fetchBedtimeItems() {
        // If getAccountInfo returns null, the safe cast gives a null id, the error is logged, and
        // no request is made.
        val userId = (userRepository.getAccountInfo() as AccountInfo.ProfileDetails?)?.id
        if (userId == null) {
            Log.e(LogTags.SPACES.value, "unable to fetch bedtimes, current user id is null")
            return
        }
        val result = apiRequester.request(null) {
            bedtimeService.getBedtimeItems(userId)
        }
        if (result is ApiResult.Success) {
            // Replace the stored bedtimes with the fetched ones
            localSource.clearBedtimes()
            // Clearing before inserting leaves only the fetched bedtimes, so rows deleted on the
            // server do not linger locally.
            localSource.insertBedtimes((result.response as APIResponse.BedtimeList).bedtimes.map(bedtimeMapper::toBedtime))
        } else {
            // On failure the stored bedtimes are left as they were.
            Log.e(LogTags.SPACES.value, "Error while trying to fetch bedtimes")
        }
    }

    /**
     * The local store is not updated here; calling fetchBedtimeItems afterwards refreshes it.
     */
    override suspend fun setBedtimeItems(item: BedtimeItem, userId: Long): ApiResult {
        return apiRequester.request(null) {
            bedtimeService.setBedtime(bedtimeMapper.toBedtime(item), userId)
        }
    }

    override suspend fun getBedtimeItems(userId: Long): ApiResult {
        return apiRequester.request(null) {
            bedtimeService.getBedtimeItems(userId)
        }
    }

    override suspend fun deleteBedtime(userId: Long, bedtimeId: Long): ApiResult {
        return apiRequester.request(null) {
            bedtimeService.deleteBedtime(userId, bedtimeId)
        }
    }

}
