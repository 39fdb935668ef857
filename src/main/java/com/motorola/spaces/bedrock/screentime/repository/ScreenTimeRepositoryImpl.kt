// The engine's screen time over the local store: the daily limit and bonus are fetched from the family hub (the
// child's own member's settings, as the parent set them), the used time is this device's own count.
package com.motorola.spaces.bedrock.screentime.repository

import com.motorola.spaces.bedrock.screentime.monitor.AppIconEvent
import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimeState
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.repository.api.ApiRequester
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.sharedprefs.datasource.ScreenTimeDataSource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class ScreenTimeRepositoryImpl(
    private val dataSource: ScreenTimeDataSource,
    private val memberSource: FamilyMemberDataSource,
    private val apiSource: ManagedAppRepository,
    private val apiRequester: ApiRequester,
) : ScreenTimeRepository {

    private val refreshes = MutableStateFlow(0)

    override suspend fun initialize() {
        val today = SimpleDateFormat("yyMMdd", Locale.US).format(Date())
        if (dataSource.getDateBeforeShutdown().first() != today) {
            dataSource.setDailyConsumedTime(0)
            dataSource.setDateBeforeShutdown(today)
        }
    }

    // Bedtimes are checked by the monitor against the parent's schedules.
    override suspend fun isBedtimeInProgress(): Boolean = false

    override suspend fun clearStoredScreenTime() {
        dataSource.setDailyConsumedTime(0)
    }

    // The daily limit and the bonus the parent gave today, from the family hub for this device's member.
    override suspend fun loadScreenTimeData() {
        val member = memberSource.getFamilyMember()
        if (member != null) {
            val daily = apiRequester.request { apiSource.getManagedScreenTime(member.id) }
            if (daily is ApiResult.Success) dataSource.setDailyScreenTime((daily.response as APIResponse.ScreenTime).minutes * 60000L)
            val bonus = apiRequester.request { apiSource.getManagedBonusTime(member.id) }
            if (bonus is ApiResult.Success) dataSource.addBonusTime((bonus.response as APIResponse.BonusTime).minutes * 60000L)
        }
        refreshes.value++
    }

    // Used time is read at each change of the limit or bonus, so the countdown's own reports do not restart it; the
    // first state comes once the day's screen time was loaded.
    override fun screenTimeFlow(): Flow<ScreenTimeState> =
        combine(dataSource.getDailyScreenTime(), dataSource.getBonusTime(), refreshes.filter { it > 0 }) { daily, bonus, _ ->
            val left = daily + bonus - dataSource.getDailyConsumedTime().first()
            when {
                daily <= 0 -> ScreenTimeState.Idle
                left <= 0 -> ScreenTimeState.Finished(0)
                else -> ScreenTimeState.Started(daily + bonus, left)
            }
        }.distinctUntilChanged()

    override fun appIconFlow(): Flow<AppIconEvent> = emptyFlow()

    override suspend fun refreshScreenTime() {
        refreshes.value++
    }

    override suspend fun consumeTicks(millis: Long) {
        dataSource.setDailyConsumedTime(dataSource.getDailyConsumedTime().first() + millis)
    }
}
