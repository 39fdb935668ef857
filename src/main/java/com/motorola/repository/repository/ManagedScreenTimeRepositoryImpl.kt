/*
 * Keeps the managed screen-time budget for a device, combining a local data source for daily
 * limit, bonus and consumed time with a cached per-weekday table and remote calls made through the
 * API requester. Fetch methods pull the daily limit, bonus time and weekly history from the server
 * and write them locally, converting server minutes to milliseconds. Local counters are advanced
 * by the add and reset methods, and the remaining allowance is computed from those stored values.
 * UI state is held in a single state flow that callers set and observe.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.ApiRequester
import com.motorola.repository.model.remote.ManagedWeekScreenTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import com.motorola.repository.repository.ManagedAppRepository
import p9.ManagedScreenTimeDataSource
import com.motorola.database.datasource.ManagedControlDBSource
import rb.ManagedScreenTimeRepository
import org.koin.core.component.KoinComponent as a_2
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import hb.ScreenTimeState

class ManagedScreenTimeRepositoryImpl(
    private val dataSource: ManagedScreenTimeDataSource,
    internal val apiSource: ManagedAppRepository,
    private val apiRequester: ApiRequester
): ManagedScreenTimeRepository, a_2 {

    /**
     * Created on first access under a lock, so concurrent first callers share one instance;
     * screenTimeEvent reads it when called, which triggers that creation.
     */
    internal val cacheLazy: Lazy<ManagedControlDBSource> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ManagedScreenTimeRepositoryImplSpecialInlinedInjectDefaultClosure(this)
    )

    var shutdownFlag: Boolean? = null

    internal var lastCheckpoint: Long = -1

    internal var lastTimestamp: Long = -1

    /**
     * Starts as Loading; as a StateFlow, new collectors get the latest value and setting an equal
     * value emits nothing.
     */
    private val screenTimeState: MutableStateFlow<ScreenTimeState> = MutableStateFlow(ScreenTimeState.Loading)

    override fun getScreenTimeState(): StateFlow<ScreenTimeState> = screenTimeState

    override suspend fun clearCache() {
        cacheLazy.value.clearWeekScreenTime()
    }

    override suspend fun resetConsumedTime() {
        dataSource.resetConsumedTime()
    }

    override suspend fun addConsumedTime(syncDelta: Long) {
        // Zero or negative deltas are dropped, so this path can only raise the stored consumed
        // total.
        if (syncDelta > 0) {
            dataSource.addConsumedTime(syncDelta)
        }
    }

    override suspend fun saveCurrentDate() {
        val formattedDate = SimpleDateFormat("yyMMdd", Locale.getDefault()).format(Date())
        dataSource.saveDate(formattedDate)
    }

    /**
     * A missing stored date counts as no change but seeds the store, so the next call has
     * something to compare. Any difference in the yyMMdd string counts as changed, including a
     * clock set backwards, and the new date is saved so the change is reported once.
     */
    override suspend fun hasDateChangedAfterShutdown(): Boolean {
        val dateBeforeShutdown = dataSource.getDateBeforeShutdown().firstOrNull()
        if (dateBeforeShutdown == null) {
            saveCurrentDate()
            return false
        }
        val currentFormattedDate = SimpleDateFormat("yyMMdd", Locale.getDefault()).format(Date())
        val dateHasChanged = currentFormattedDate != dateBeforeShutdown
        if (dateHasChanged) {
            saveCurrentDate()
        }
        return dateHasChanged
    }

    override fun setScreenTimeState(state: ScreenTimeState) {
        screenTimeState.value = state
    }

    override suspend fun fetchBonusTime() {
        apiRequester.request(
            null,
            apiRequest = { apiSource.getBonusTime(null) }
        ).let { result ->
            if (result is ApiResult.Success) {
                val value = result.response as APIResponse.BonusTime
                // The server sends minutes and the store holds milliseconds, so 15 minutes is
                // stored as 900000.
                dataSource.addBonusTime(value.minutes * 60000L)
            }
        }
    }

    override suspend fun addBonusTime(minutes: Long) {
            dataSource.addBonusTime(minutes)
    }

    override suspend fun fetchDailyScreenTime() {
        apiRequester.request(
            null,
            apiRequest = { apiSource.getDailyScreenTime(null) }
        ).let { result ->
            if (result is ApiResult.Success) {
                val value = result.response as APIResponse.ScreenTime
                dataSource.setDailyScreenTime(value.minutes * 60000L)
            }
        }

        // Runs even when the daily request above failed, so each value updates on its own success.
        apiRequester.request(
            null,
            apiRequest = ManagedScreenTimeRepositoryImplFetchDailyScreenTimeUpdateWeekliesClosure(this)
        ).let { result ->
            if (result is ApiResult.Success) {
                val weekly = (result.response as APIResponse.WeeklyScreenTime).list
                val days = weekly?.map { item ->
                    ManagedWeekScreenTime(item.weekDay, item.screenTime, item.bonusTime, item.consumedTime)
                }?.toList()

                // A null list returns from the whole method and leaves the cached week unchanged.
                cacheLazy.value.saveWeekScreenTime(days ?: return)
            }
        }
    }

    /**
     * Emits only after all four sources have produced a value, then again whenever any of them
     * changes.
     */
    override fun screenTimeEvent(): Flow<Any> =
        combine(
            dataSource.getDailyScreenTime(),
            dataSource.getBonusTime(),
            dataSource.isScreenTimeEnabled(),
            cacheLazy.value.getCurrentWeekDayScreenTimeFlow(),
            ManagedScreenTimeRepositoryImplScreenTimeEventClosure2(this)
        )

    override suspend fun setDailyScreenTime(minutes: Long) {
        dataSource.setDailyScreenTime(minutes)
    }

    /**
     * Gets the bonus time added minus the bonus time used (can be negative)
     */
    private suspend fun getBonusTimeLeft() =
        dataSource.getBonusTime().first() - dataSource.getUsedBonusTime().first()

    /**
     * Example with 3600000 daily, 4000000 consumed, 1000000 bonus added and 200000 bonus used:
     * daily left is -400000, bonus left is 800000, so 400000 remains.
     */
    internal suspend fun getScreenTimeLeft(dailyScreenTime: Long): Long {
        val dailyTimeLeft = dailyScreenTime - getDailyConsumedTime()
        // User will be allowed to exceed daily screen time limit if enough bonus time was added
        return getBonusTimeLeft() + dailyTimeLeft
    }

    private suspend fun getDailyConsumedTime() =
        dataSource.getConsumedTime().first()
}
