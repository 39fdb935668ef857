/*
 * Serves as a base for session refresh: subclasses implement refresh, and the shared helpers store
 * parts of a returned FamilyHubToken or an FCM token. Dependencies are injected through Koin on
 * first access. Each helper does nothing when its value is null.
 */
package com.motorola.repository.api.interceptor.session

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.repository.model.remote.authentication.copy
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.repository.TokenStore

abstract class SessionRefresher : KoinComponent {

    private val accountRepository: AccountRepository by inject()

    protected val tokenService: TokenStore by inject()

    protected val fcmService: PairingStore by inject()

    protected val deviceStore: FamilyHubApi by inject()

    /**
     * Resolved once on first use and then cached, so a later account update made by
     * updateDeviceHash does not show here, because that method reads currentAccount() directly.
     */
    protected val account by lazy { accountRepository.currentAccount() }

    abstract suspend fun refresh(): APIResult

    suspend fun updateDeviceHash(familyDataToken: APIResponse.FamilyHubToken) {
        // The current account is read again, copied with only the new hash changed, and written
        // back.
        familyDataToken.deviceHash?.let { deviceHash ->
            accountRepository.currentAccount()
                .copy(deviceHash = deviceHash)
                .also { updatedAccount ->
                    accountRepository.updateAccount(updatedAccount)
                }
        }
    }

    suspend fun updatePushToken(familyDataToken: APIResponse.FamilyHubToken) {
        familyDataToken.token?.let { pushToken ->
            tokenService.savePushToken(pushToken)
        }
    }

    suspend fun updateFcmToken(fcmToken: String?) {
        fcmToken?.let {
            fcmService.updateFcmToken(it)
        }
    }
}
