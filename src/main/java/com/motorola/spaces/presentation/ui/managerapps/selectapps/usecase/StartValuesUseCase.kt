/*
 * Fills a ManagerAppWrap with the member's device, account name and app restriction mode,
 * returning true once it is ready and false as soon as any lookup yields null. The steps run in
 * order: device, then account name, then restriction mode by device id.
 * handleNewAppRestrictionMode stores the mode and then passes it to startAppsListDelegate.
 */
package com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase

import com.motorola.spaces.domain.repository.DeviceRepository
import wrapper.ManagerAppWrap
import com.motorola.spaces.domain.usecase.GetAppsRestrictionModeUseCase
import com.motorola.spaces.domain.usecase.GetDeviceForFamilyMemberUserCase
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.factory.StartAppsListDelegate
import kotlinx.coroutines.withContext
import com.motorola.spaces.domain.model.remote.APIResponse.AppRestrictionMode
import kotlinx.coroutines.Dispatchers
import com.motorola.spaces.core.log.LogTags

class StartValuesUseCase(
    val deviceRepository: DeviceRepository,
    val getDeviceForFamilyMemberUseCase: GetDeviceForFamilyMemberUserCase,
    val getAppsRestrictionModeUseCase: GetAppsRestrictionModeUseCase,
    val startAppsListDelegate: StartAppsListDelegate
) {
    suspend operator fun invoke(
        manager: ManagerAppWrap,
        memberId: Long
    ): Boolean {
        // Skips every lookup when the wrapper already holds packages, ids, a device and a mode;
        // accountName is not part of this check.
        if (manager.appPackages.isNotEmpty() &&
            manager.appIds.isNotEmpty() &&
            manager.familyMemberDevice != null &&
            manager.restrictionMode != null) {
            return true
        }

        val familyMemberDevice =
            getDeviceForFamilyMemberUseCase(memberId)
        if (familyMemberDevice == null) {
            LogTags.level
            return false
        }

        val accountInfo = deviceRepository.dataSource.getAccountInfo(memberId)
        val accountName = accountInfo?.name
        // Both a missing account info and an account info without a name end here with false.
        if (accountName == null) {
            LogTags.level
            return false
        }
        // This is set before the restriction-mode lookup, so it stays on the wrapper even when
        // that lookup later returns false.
        manager.accountName = accountName

        return withContext(Dispatchers.Default) {
            manager.familyMemberDevice = familyMemberDevice
            LogTags.level

            val appRestrictionMode =
                getAppsRestrictionModeUseCase(familyMemberDevice.id)
            if (appRestrictionMode == null) {
                LogTags.level
                return@withContext false
            }

            handleNewAppRestrictionMode(appRestrictionMode, manager)
            return@withContext true
        }
    }

    private suspend fun handleNewAppRestrictionMode(
        appRestrictionMode: AppRestrictionMode,
        manager: ManagerAppWrap
    ) {
        manager.restrictionMode = appRestrictionMode
        manager.playStoreMode = appRestrictionMode.playStoreMode
        // Both modes start equal, so UpdateManageMode sends no policy update until playStoreMode
        // is changed.
        manager.initialPlayStoreMode = appRestrictionMode.playStoreMode
        // Called last, so the delegate already sees the restriction and Play Store mode fields set
        // above.
        startAppsListDelegate(appRestrictionMode, manager)
        LogTags.level
    }
}
