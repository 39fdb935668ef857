/*
 * Turns each account emitted for one family member into a single updateInfo call on the view
 * model. A null account stops at the top and changes nothing. A supervised account is completed
 * from the member's device record. A provisioned account reads policy data and starts four lookups
 * in parallel on the supplied scope before waiting for them. Any other account only logs an error.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import android.util.Log
import com.motorola.spaces.domain.model.remote.device.DeviceManufacturer
import com.motorola.spaces.domain.model.AccountInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import wb.isProvisioned
import wb.isSupervised

internal class AccountInfoCollector(
    private val scope: CoroutineScope,
    private val model: ProfileFamilyMemberManagedViewModel,
    private val familyMemberId: Long
) : FlowCollector<AccountInfo?> {
    override suspend fun emit(value: AccountInfo?) {
        val account = value ?: run {
            // The error is logged only when mutableSuccess is null or false, so a null that
            // arrives after the model reported success passes silently.
            if (model.mutableSuccess.value != true) {
                Log.e("SP.Spaces", "FamilyMember not found with familyMemberId=$familyMemberId")
            }
            return
        }

        // The supervised check comes first, so an account that is both supervised and provisioned
        // takes this branch.
        if (account.isSupervised()) {
            val device = model.getDeviceForFamilyMemberUseCase.invoke(familyMemberId)
            val manufacturer = DeviceManufacturer.getManufacturer(device?.manufacturer)

            val deviceAgeRating = when {
                // device?.isSupervised == false can only hold for a non-null device, so device.id
                // is safe to read here.
                manufacturer == DeviceManufacturer.APPLE && device?.isSupervised == false -> {
                    model.getDeviceAgeRating(device.id)
                }

                else -> null
            }

            // Order matters: an Apple device gets null before the device is looked at, and the
            // restriction lookup itself may still return null.
            val appPlayStoreMode = when {
                manufacturer == DeviceManufacturer.APPLE -> null
                device == null -> null
                else -> model.getAppsRestrictionModeUseCase.invoke(device.restrictionId)?.mode
            }

            // The supervised branch passes mdm = true and the provisioned branch passes false.
            val featuresSupport = model.getFeaturesSupport(familyMemberId, mdm = true)
            // The two false flags and the nulls take the places that the provisioned branch fills
            // with its lookups and eduGoogle.
            model.updateInfo(
                account,
                device?.id,
                device?.name,
                null,
                device?.timeLimit,
                false,
                false,
                featuresSupport,
                deviceAgeRating,
                appPlayStoreMode,
                null,
            )
        } else if (account.isProvisioned()) {
            val deviceInfo = model.policyRepository.getDeviceInfo(familyMemberId)
            val featuresSupport = model.getFeaturesSupport(familyMemberId, mdm = false)

            // The remaining details are loaded concurrently and awaited below
            val screenTimeDeferred = scope.async(
                block = ProfileFamilyMemberManagedViewModelLoadFamilyMemberScreenTimeClosure2x1x1x1(
                    model,
                    familyMemberId,
                    featuresSupport
                )
            )
            val amountOfBlockedAppsDeferred = scope.async(
                block = ProfileFamilyMemberManagedViewModelLoadFamilyMemberAmountOfBlockedAppsClosure2x1x1x1(
                    model,
                    familyMemberId
                )
            )
            val automaticBlockStatusDeferred = scope.async(
                block = ProfileFamilyMemberManagedViewModelLoadFamilyMemberAutomaticBlockStatusClosure2x1x1x1(
                    model,
                    familyMemberId
                )
            )
            val newAppsDeferred = scope.async(
                block = ProfileFamilyMemberManagedViewModelLoadFamilyMemberNotifyNewAppsStatusClosure2x1x1x1(model)
            )

            // The screen-time result must be stored before updateInfo, because blockedApps and
            // eduGoogle are read back from model.repository.
            model.repository = screenTimeDeferred.await()

            // The remaining deferred values are awaited in argument order, and any lookup that
            // failed throws its exception here.
            model.updateInfo(
                account,
                null,
                deviceInfo?.deviceName,
                amountOfBlockedAppsDeferred.await(),
                model.repository?.blockedApps,
                automaticBlockStatusDeferred.await(),
                newAppsDeferred.await(),
                featuresSupport,
                null,
                null,
                model.repository?.eduGoogle,
            )
        } else {
            // Reached when the account is neither supervised nor provisioned.
            model.logError("FamilyMember is not provisioned or managed.")
        }
    }
}
