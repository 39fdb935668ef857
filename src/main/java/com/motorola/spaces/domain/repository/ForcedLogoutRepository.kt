/*
 * The app's session state around a forced logout: logging the user out (and why), the
 * reason and admin flag kept for the screen that tells them, and the app-wide switches that
 * the same state governs (application enabled, navigation, root detection).
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.usecase.remote.UserForcedToLogout

interface ForcedLogoutRepository {

    /** Logs the current user out for [reason]. */
    suspend fun forceLogout(reason: UserForcedToLogout.ForceLogoutReason)

    /** Logs the current user out (the forced-logout dialogs' confirm action). */
    suspend fun logout()

    /** Whether this device is owner-managed; null while unknown. */
    fun isManagedDevice(): Boolean?

    /** Marks that the session must end on the next check. */
    suspend fun setLogoutRequired(required: Boolean)

    /** Keeps whether the member whose session was lost had their device owner-managed. */
    suspend fun applyOwnerManaged(ownerManaged: Boolean)

    suspend fun setForcedLogoutReason(reason: UserForcedToLogout.ForceLogoutReason)

    suspend fun setForcedLogoutIsAdmin(isAdmin: Boolean)

    suspend fun isRootDetected(): Boolean

    suspend fun isNavigationEnabled(): Boolean

    suspend fun isApplicationEnabled(): Boolean

    suspend fun setApplicationEnabled(enabled: Boolean)
}
