// The family hub's control of a managed (child) member: apps, screen and bonus time, bedtimes, age rating,
// automatic blocking and root state (ManagedControlImpl).
package com.motorola.repository.repository

import com.motorola.api.familyhub.model.request.managed.ManagedWeekScreenTimeBody
import com.motorola.api.familyhub.model.result.BedtimeResult
import com.motorola.repository.model.ManagedApp
import com.motorola.repository.model.ManagedAppIcon
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.ManagedAppStatus

/**
 * Each call returns an APIResult that callers must check for success. Member calls are keyed by
 * the member id, while setDeviceRooted is keyed by a device id.
 */
interface ManagedAppRepository {
    suspend fun getManagedApps(memberId: Long): APIResult
    suspend fun setManagedApps(add: Boolean, token: String, apps: List<ManagedApp>): APIResult
    suspend fun updateManagedAppsIcon(icons: List<ManagedAppIcon>): APIResult
    suspend fun updateManagedAppsStatus(memberId: Long, apps: List<ManagedAppStatus>): APIResult
    suspend fun getAgeRating(memberId: Long): APIResult
    suspend fun setAgeRating(memberId: Long, rating: String): APIResult
    suspend fun getAutomaticBlockStatus(memberId: Long): APIResult
    suspend fun toggleAutomaticBlock(memberId: Long, enabled: Boolean): APIResult
    suspend fun getNotifyNewAppsStatus(memberId: Long): APIResult
    suspend fun toggleNotifyNewApps(memberId: Long, enabled: Boolean): APIResult
    suspend fun getIsScreenTimePermissionSet(memberId: Long): APIResult
    suspend fun setIsScreenTimePermissionSet(memberId: Long, isSet: Boolean): APIResult
    suspend fun getBedtimeItems(memberId: Long): APIResult
    suspend fun setBedtimeItems(memberId: Long, bedtimes: List<BedtimeResult>): APIResult
    suspend fun deleteBedtime(memberId: Long, bedtimeId: Long): APIResult
    suspend fun getManagedScreenTime(memberId: Long): APIResult
    suspend fun setManagedScreenTime(memberId: Long, minutes: Long): APIResult
    suspend fun setManagedScreenTimeApp(memberId: Long, packageName: String, minutes: Long): APIResult
    suspend fun getManagedBonusTime(memberId: Long): APIResult
    suspend fun addBonusTime(memberId: Long, minutes: Long): APIResult
    suspend fun getManagedScreenTimePerWeek(memberId: Long): APIResult
    suspend fun setPerWeekScreenTime(memberId: Long, screenTime: ManagedWeekScreenTimeBody): APIResult
    suspend fun editPerWeekScreenTime(memberId: Long, id: Long, screenTime: ManagedWeekScreenTimeBody): APIResult
    suspend fun deletePerWeekScreenTime(memberId: Long, id: Long): APIResult
    suspend fun setDeviceRooted(deviceId: Long, rooted: Boolean): APIResult

    // The managed device's names for two of the calls above.
    suspend fun getCloudManagedApps(memberId: Long): APIResult = getManagedApps(memberId)
    /**
     * This default and getCloudManagedApps only forward to the members above, so an implementation
     * needs to provide the originals only.
     */
    suspend fun getRemoteAutomaticBlockStatus(memberId: Long): APIResult = getAutomaticBlockStatus(memberId)

    /** Saves one bedtime: the member's list is sent back with it in place of the one with its id, or added. */
    suspend fun setBedtime(bedtime: com.motorola.database.model.Bedtime, memberId: Long): APIResult {
        // The member's current bedtimes are fetched first. If that fetch fails, its result is
        // returned unchanged and nothing is sent.
        val fetched = getBedtimeItems(memberId)
        if (fetched !is APIResult.Success) return fetched
        // A success whose response is not a BedtimeList, or whose list is null, counts as no
        // bedtimes, so only the new one is sent. Entries that are not BedtimeResult are dropped.
        val current = (fetched.response as? com.motorola.repository.model.remote.APIResponse.BedtimeList)
            ?.bedtimes?.filterIsInstance<BedtimeResult>().orEmpty()
        // Converts the stored bedtime into the form setBedtimeItems sends.
        val sent = BedtimeMapper().toResult(bedtime)
        // An id of 0 keeps every existing entry and appends the new one. Any other id removes the
        // entry with that id and appends the new one at the end. For example, ids [3, 5] with
        // bedtime 5 become [3, new], and with bedtime 0 become [3, 5, new].
        return setBedtimeItems(memberId, current.filter { bedtime.id == 0L || it.id != bedtime.id } + sent)
    }
}
