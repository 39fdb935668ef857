/*
 * Handles a forced logout. It loads the stored profile and stops if there is none. It also skips
 * REMOVED_FROM_FAMILY when the profile's removedByAnotherHous flag is set. An admin who is no
 * longer logged in loses the app's device admin component, and the reason and admin flag are then
 * recorded. Finally, the family is dissolved by a device owner or left by anyone else.
 */
package com.motorola.spaces.domain.usecase.remote

import android.content.ComponentName
import android.util.Log
import com.motorola.spaces.core.receiver.DeviceAdminReceiverImpl
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.core.extensions.DeviceAdminHelper
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor
import com.motorola.spaces.domain.repository.AccountRepository

class UserForcedToLogout(
    private val cloudRepository: FamilyRepository,
    private val sessionRepository: ForcedLogoutRepository,
    private val adminManager: DeviceStatusMonitor,
    private val authState: AccountRepository,
) {

    /**
     * Values pass unchanged to setForcedLogoutReason; only REMOVED_FROM_FAMILY changes the control
     * flow here.
     */
    enum class ForceLogoutReason {
        LOGGED_IN_OTHER_DEVICE,
        REMOVED_FROM_FAMILY,
        LOGIN_EXPIRED,
        LENOVO_ID_SSO_AUTH_EXPIRED,
    }

    /**
     * Notifies if the current user was forced to log out from their account
     * for the specified [reason].
     */
    suspend operator fun invoke(reason: ForceLogoutReason) {
        val user = cloudRepository.getUser() as AccountInfo.ProfileDetails?
        val isUserLogged = user != null
        Log.i("SP.Spaces", "UserForcedToLogoutImpl, reason=$reason, isUserLogged=$isUserLogged")
        // The log line above runs first, so a call with no stored user is still recorded.
        user ?: return

        if (reason == ForceLogoutReason.REMOVED_FROM_FAMILY && user.removedByAnotherHous
        ) {
            return
        }

        val userLogged = authState.isUserLogged()
        val isAdmin = user.isAdmin
        // Admins who are still logged in keep the device admin component.
        if (isAdmin && !userLogged) {
            val context = adminManager.context
            val component = ComponentName(context, DeviceAdminReceiverImpl::class.java)
            DeviceAdminHelper.getDevicePolicyManager(context).removeActiveAdmin(component)
        }

        // Both values are stored before leaving or dissolving the family, so they are kept even if
        // that later call throws.
        sessionRepository.setForcedLogoutReason(reason)
        sessionRepository.setForcedLogoutIsAdmin(isAdmin)

        // A device owner dissolves the whole family; any other user only leaves it.
        if (user.isDeviceOwner) {
            cloudRepository.dissolveFamily()
        } else {
            cloudRepository.leaveFamily()
        }
    }
}
