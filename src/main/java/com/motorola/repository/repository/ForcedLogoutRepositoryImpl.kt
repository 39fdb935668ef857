// The forced-logout state (the ForcedLogoutRepository): a forced logout runs UserForcedToLogout, and the
// reason it records stays in the app state store until the user confirms the dialog that tells it.
package com.motorola.repository.repository

import com.motorola.repository.datafetcher.SessionCleaner
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.domain.usecase.remote.UserForcedToLogout
import com.motorola.spaces.sharedprefs.repository.SpacesAppStateDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements ForcedLogoutRepository over the app state store and the session cleaner; the
 * forced-logout reason and the root and enabled switches live in the store, while the admin and
 * logout-required flags live only in this instance.
 */
class ForcedLogoutRepositoryImpl(
    private val appState: SpacesAppStateDataSource,
    private val sessionCleaner: SessionCleaner,
) : ForcedLogoutRepository, KoinComponent {

    /**
     * Resolved through Koin lazily by inject(), so the use case is looked up on the first
     * forceLogout call, not at construction.
     */
    private val userForcedToLogout: UserForcedToLogout by inject()
    /**
     * Held only in memory and not written to the app state store, so every new instance starts
     * with both flags false.
     */
    private var forcedLogoutIsAdmin = false
    private var logoutRequired = false

    /**
     * Hands the reason straight to the UserForcedToLogout use case.
     */
    override suspend fun forceLogout(reason: UserForcedToLogout.ForceLogoutReason) = userForcedToLogout(reason)

    override suspend fun logout() {
        // The stored reason is cleared before the session is cleaned, so the forced-logout dialog
        // has nothing left to show afterwards.
        appState.setNotifyUserLoggedOut(null)
        sessionCleaner.clean()
    }

    override fun isManagedDevice(): Boolean? = appState.getWasLastUserManaged()

    override suspend fun setLogoutRequired(required: Boolean) {
        logoutRequired = required
    }

    override suspend fun applyOwnerManaged(ownerManaged: Boolean) = appState.setWasLastUserManaged(ownerManaged)

    override suspend fun setForcedLogoutReason(reason: UserForcedToLogout.ForceLogoutReason) =
        appState.setNotifyUserLoggedOut(reason.name)

    override suspend fun setForcedLogoutIsAdmin(isAdmin: Boolean) {
        forcedLogoutIsAdmin = isAdmin
    }

    /**
     * The store's value may be null; comparing with true turns null into false.
     */
    override suspend fun isRootDetected(): Boolean = appState.getRootStatusSent() == true

    /**
     * Reads the same application-enabled flag as isApplicationEnabled, so the two always agree.
     */
    override suspend fun isNavigationEnabled(): Boolean = appState.isApplicationEnabled()

    override suspend fun isApplicationEnabled(): Boolean = appState.isApplicationEnabled()

    override suspend fun setApplicationEnabled(enabled: Boolean) = appState.setApplicationEnabled(enabled)
}
