// The repository rules HomeViewModel's closures ask for by name: the family kept on this device follows the
// signed-in state, and a device an MDM provisioned for a managed member takes no subscription of its own.
package com.motorola.spaces.presentation.ui.home

import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal suspend fun FamilyRepository.updateLoggedState(isLogged: Boolean) {
    if (!isLogged) clearFamilyData()
}

internal fun DeviceRepository.isDeviceEligible(): Boolean = runBlocking(Dispatchers.IO) { !isProvisionedDevice() }
