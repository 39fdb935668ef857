/*
 * Decides feature support in two ways. For a family member's device, only Apple devices whose
 * firmware, with its dots removed, reads at least 3030 qualify. Otherwise the stored device info
 * must have a build number above 310300900 and a manufacturer other than apple.
 */
package com.motorola.spaces.domain.usecase

import java.util.Locale

import rb.DeviceInfoRepository

class GetFeaturesSupport3(
    private val deviceForFamilyMember: GetDeviceForFamilyMemberUserCase,
    private val featuresRepository: DeviceInfoRepository,
) {
    suspend fun isFeatureSupported(
        familyId: Long,
        useFamilyMember: Boolean
    ): Boolean {
        if (useFamilyMember) {
            // remote
            var isSupported = false
            deviceForFamilyMember.getDeviceForMember(familyId)?.let {
                if (it.manufacturer != null && it.manufacturer == "Apple") {
                    val version = it.firmwareVersion
                    if (version.isNotEmpty()) {
                        val temp = version.replace(".", "").toInt()
                        isSupported = temp >= 3030
                    }
                }
            }
            return isSupported
        }

        // spaces
        var isSupported = false
        featuresRepository.getDeviceInfo(familyId = familyId)?.let {
            val buildNumber = it.buildNumber?.toInt()
            if (buildNumber != null) {
                // A null manufacturer makes equals false, so the device counts as non-Apple; a
                // build number that is not numeric makes toInt throw.
                isSupported = buildNumber > 310300900 && !it.manufacturer?.lowercase(Locale.ROOT).equals("apple", ignoreCase = false)
            }
        }

        return isSupported
    }
}
