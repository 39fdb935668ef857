/*
 * Sends a Play Store policy update for a family member on the IO dispatcher, but only when the
 * current Play Store mode differs from the initial one.
 */
package com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase

import com.motorola.spaces.domain.model.app.ManagerAppsPlayStoreMode
import com.motorola.spaces.domain.usecase.remote.policy.UpdatePlayStorePolicy
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.motorola.spaces.core.log.LogTags

class UpdateManageMode(
    val updatePlayStorePolicy: UpdatePlayStorePolicy
) {
    suspend operator fun invoke(
        initialPlayStoreMode: ManagerAppsPlayStoreMode,
        currentPlayStoreMode: ManagerAppsPlayStoreMode,
        familyMemberId: Long
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val logTag = LogTags.level
            // If the modes differ, the policy call's result is returned. If they are equal, no
            // call is made and the result is true.
            if (initialPlayStoreMode != currentPlayStoreMode) {
                updatePlayStorePolicy(familyMemberId.toInt())
            } else {
                return@withContext true
            }
        }
    }
}
