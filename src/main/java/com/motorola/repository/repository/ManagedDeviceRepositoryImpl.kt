/*
 * Keeps a device's managed-mode state (managed flag, pairing, automatic and local block, timers,
 * allowed packages, app screen times) in a local data source and syncs parts of it from the remote
 * side. Remote calls go through apiRequester, which wraps calls to a Koin-injected
 * ManagedAppRepository keyed by the current family member's id. The fetch-then-cache methods write
 * the remote results into the local data source, and the read and observe methods serve local
 * state.
 */
package com.motorola.repository.repository

import android.util.Log
import com.motorola.repository.api.ApiRequester
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.database.datasource.FamilyMemberDataSource
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.ManagedDevicesRepository

class ManagedDeviceRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val apiRequester: ApiRequester
) : ManagedDevicesRepository, KoinComponent {
    /**
     * Resolved by Koin on first access rather than passed in, so a missing definition fails only
     * when a method needs it.
     */
    private val familyMemberSource: FamilyMemberDataSource by inject()
    private val remoteSource: ManagedAppRepository by inject()

    override fun isManaged(): Boolean = localDataSource.isManaged()

    override fun pairingStateFlow(): Flow<Boolean> = localDataSource.pairingStateFlow()

    override suspend fun setManagedDevice(managed: Boolean) {
        localDataSource.setManaged(managed)
    }

    /**
     * The flag is stored before the refresh; switching to unmanaged leaves previously saved
     * packages and screen times in place.
     */
    override suspend fun updateManagedDevice(managed: Boolean) {
        setManagedDevice(managed)
        if (managed) {
            updateAllowedAppsList()
        }
    }

    override suspend fun updateUsageAccess(granted: Boolean) {
        // With no family member the permission update is skipped silently, with no log.
        val familyMemberOwner = familyMemberSource.getFamilyMember() ?: return
        apiRequester.request(null) {
            remoteSource.setIsScreenTimePermissionSet(familyMemberOwner.id, granted)
        }
    }

    override suspend fun setAutomaticBlockStatus(newStatus: Boolean) {
        localDataSource.setAutomaticBlockStatus(newStatus)
    }

    override fun observeAutomaticBlock(): Flow<Boolean> {
        return localDataSource.observeAutomaticBlock()
    }

    override fun setLocalBlock(newStatus: Boolean) {
        localDataSource.setLocalBlock(newStatus)
    }

    override fun isLocalBlockOn(): Boolean {
        return localDataSource.isLocalBlockOn()
    }

    override suspend fun getAppScreenTimes(): Flow<List<Pair<String, Long>>> {
        return localDataSource.getAppScreenTimes()
    }

    override fun observeTimerStatus(): Flow<Boolean> {
        return localDataSource.observeTimerStatus()
    }

    override suspend fun saveAllowedPackages(apps: ArrayList<String>) {
        localDataSource.saveAllowedPackages(apps)
    }

    override suspend fun updateAllowedAppsList() {
        val familyMemberOwner = familyMemberSource.getFamilyMember()
        if (familyMemberOwner == null) {
            Log.e("SP.Spaces", "fail on updateBlockedAppsList FamilyMemberOwner is null")
            return
        }

        // Only a successful, non-empty cloud list changes local state, so on failure or an empty
        // list the previously saved packages and times stay.
        apiRequester.request(null) {
            val response =
                remoteSource.getCloudManagedApps(familyMemberOwner.id)
            if (response !is APIResult.Success) {
                Log.e(
                    "SP.Spaces",
                    "updateBlockedAppsList fail " + response
                )
                return@request response
            }

            val apps = (response.response as APIResponse.ManagedAppList).cloudManagedAppList
            if (apps.isEmpty()) {
                return@request response
            }

            // Example: apps A (blocked, 30 min) and B (not blocked, 0 min) give allowed [B] and
            // screen times [(A, 30), (B, 0)].
            val allowedAppsList = apps
                .filter { !it.isBlocked }
                .map { it.packageName }

            saveAllowedPackages(allowedAppsList as ArrayList<String>)

            // Screen times are stored for every app, blocked or not, so timers can apply to apps
            // that are still allowed.
            val screenTimes = apps.map { it.packageName to it.screenTimeInMinutes }
            localDataSource.saveAppScreenTimes(screenTimes)

            Log.e("SP.Spaces", "list of blocked/timer apps updated")
            return@request response
        } ?: kotlin.run {
            Log.e("SP.Spaces", "fail on updateBlockedAppsList FamilyMemberOwner is null")
        }
    }

    override suspend fun observeBlockedApps(): Flow<List<String>> {
        return localDataSource.observeBlockedApps()
    }

    override suspend fun setTimerEnabled(enabled: Boolean) {
        localDataSource.setTimerEnabled(enabled)
    }

    /**
     * Refreshes the local cache from the remote status when possible, but always answers from
     * local storage. So a failed request or a missing family member returns the last cached value.
     */
    override suspend fun getAutomaticBlockStatus(): Boolean {
        familyMemberSource.getFamilyMember()?.let { familyMemberOwner ->
            val response = apiRequester.request(null) {
                val response = remoteSource.getRemoteAutomaticBlockStatus(familyMemberOwner.id)
                if (response is APIResult.Success) {
                    val status = (response.response as APIResponse.AutomaticBlockStatus)
                    localDataSource.setLocalAutomaticBlock(status.isAutomaticBlockOn)
                }
                response
            }
        }
        return localDataSource.getAutomaticBlockStatus()
    }
}
