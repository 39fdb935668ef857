/*
 * App-wide state of Spaces kept in "space_preferences": enabled switch, logout reason, last user kind,
 * warning and root-status flags.
 */
package com.motorola.spaces.sharedprefs.repository

import kotlinx.coroutines.flow.StateFlow

interface SpacesAppStateDataSource {

    fun getEnabledFlow(): StateFlow<Boolean>

    suspend fun setNotifyUserLoggedOut(reason: String?)

    fun isApplicationEnabled(): Boolean

    fun hasNotifyLogoutReason(): Boolean

    fun getNotifyLogoutReason(): String?

    fun setApplicationEnabled(enabled: Boolean)

    fun getWasLastUserManaged(): Boolean?

    suspend fun setWasLastUserManaged(wasManaged: Boolean?)

    fun getManagementAppsWarningDialogSeen(): Boolean?

    suspend fun setManagementAppsWarningDialogSeen()

    fun getRootStatusSent(): Boolean?

    suspend fun setRootStatusSent()
}
