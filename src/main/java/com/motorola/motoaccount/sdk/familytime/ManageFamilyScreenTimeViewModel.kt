// View model of ManageFamilyScreenTimeFragment, the hub of a managed member's screen time: today's bedtime,
// the daily limit and how many apps have a time limit; its closures load each and post it here.
package com.motorola.motoaccount.sdk.familytime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.motoaccount.sdk.remote.BedtimeList
import com.motorola.motoaccount.sdk.remote.Failure
import com.motorola.motoaccount.sdk.remote.RemoteResult
import com.motorola.motoaccount.sdk.remote.Success
import com.motorola.motoaccount.sdk.state.ScreenTimeSection
import com.motorola.repository.repository.BedtimeRepository
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.usecase.remote.GetAmountOfScreentimeApps
import java.time.LocalTime
import com.motorola.repository.model.remote.APIResponse as RemoteResponse

class ManageFamilyScreenTimeViewModel(
    familyRepository: FamilyRepository,
    bedtimes: BedtimeRepository,
    amountOfScreentimeApps: GetAmountOfScreentimeApps,
) : ViewModel() {

    /** A member's bedtimes from the family hub (a removed member's device keeps its own under the same id). */
    class Bedtimes(private val repository: BedtimeRepository) {
        suspend fun getBedtimesForUser(userId: Long): RemoteResult =
            when (val result = repository.getBedtimeItems(userId)) {
                is ApiResult.Success -> Success(BedtimeList((result.response as APIResponse.BedtimeList).items.map { item ->
                    BedtimeList.Bedtime(item.fromHour, item.fromMinute, item.days.map { BedtimeList.DayState(it.day, it.selected) })
                }))
                else -> Failure(result)
            }

        suspend fun getBedtimesForDevice(deviceId: Long): RemoteResult = getBedtimesForUser(deviceId)
    }

    /** A member's daily limit in minutes; null when the family hub does not answer. */
    class DailyScreenTime(private val repository: FamilyRepository) {
        class Limit(val minutes: Long)

        suspend fun execute(userId: Long, refresh: Boolean): Limit? =
            when (val kept = (repository.getScreenTime(userId) as? ApiResult.Success)?.response) {
                is RemoteResponse.ScreenTime -> Limit(kept.minutes)
                is APIResponse.ScreenTime -> Limit(kept.minutes)
                else -> null
            }
    }

    /** How many of the member's apps have a time limit. */
    class AppCount(private val amountOfScreentimeApps: GetAmountOfScreentimeApps) {
        suspend fun execute(userId: Long): Int = amountOfScreentimeApps(userId)
    }

    /** The sections loaded so far. */
    class LoadingState {
        val loaded = mutableSetOf<ScreenTimeSection>()
        fun markLoaded(section: ScreenTimeSection) {
            loaded += section
        }
    }

    val bedtimeRepository = Bedtimes(bedtimes)
    val dailyScreenTimeUseCase = DailyScreenTime(familyRepository)
    val deviceScreenTimeUseCase = dailyScreenTimeUseCase
    val appCountUseCase = AppCount(amountOfScreentimeApps)
    val loadingState = LoadingState()

    val dailyScreenTime = MutableLiveData<Long?>()
    val appsAmount = MutableLiveData<Int>()
    val bedtime = MutableLiveData<LocalTime?>()

    val dailyScreenTimeLiveData: LiveData<Long?> get() = dailyScreenTime
    val amountOfAppsLiveData: LiveData<Int> get() = appsAmount
    val bedTimeLiveData: LiveData<LocalTime?> get() = bedtime
}
