/*
 * Refreshes the session of a provisioned device: it loads the stored configuration and tries to
 * get a family hub token, and if that fails it logs in with the configured user and password,
 * saves the signed token and tries the token once more. The token request is a two-step exchange.
 * A first request sends the fcm token, then the code waits for a uuid delivered through the
 * observer installed on StateTracker, and a second request sends that uuid. The observer is
 * cleared after delivery, on request failure and on timeout.
 */
package com.motorola.repository.api.interceptor.session

import android.util.Log
import com.motorola.repository.model.ManagedConfiguration as ProvisionedConfiguration
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.inject
import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.repository.repository.ConfigurationRepository
import kotlin.time.Duration.Companion.seconds

class ProvisionedSessionRefresher : SessionRefresher() {
    private val configurationRepository by inject<ConfigurationRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val uuidObserverHolder by inject<StateTracker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val loginService by inject<AuthenticationDataSource>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    // Carries the uuid delivered to the observer after the first token request.
    private val tokenFlow = MutableSharedFlow<String>(replay = 1)

    override suspend fun refresh(): APIResult {
        val configuration = configurationRepository.loadConfiguration().first()

        // An unconfigured device gets Failure(400) without any network call.
        return if (configuration.isConfigured()) {
            var result = tryRefreshFamilyHubToken(configuration)

            if (result is APIResult.Success) {
                return result
            }

            result = tryLoginManagedDevice(configuration)
            val loginSuccess = result is APIResult.Success

            // After a successful login, the second token attempt's result is final; a failed login
            // returns the login result itself.
            if (loginSuccess) {
                tryRefreshFamilyHubToken(configuration)
            } else {
                result
            }
        } else {
            APIResult.Failure(400)
        }
    }

    private suspend fun tryLoginManagedDevice(configuration: ProvisionedConfiguration): APIResult {
        val result = loginService.login(configuration.user, configuration.password)
        // Only a Success carrying a Login response saves a signed token; any other result is
        // logged and still returned unchanged.
        val response = (result as? APIResult.Success)?.response as? APIResponse.Login

        if (response == null) {
            Log.e(TAG, "Fail to login provisioned device, fail:$result")
        } else {
            tokenService.saveSignedToken(response.signedToken)
        }

        return result
    }

    private suspend fun tryRefreshFamilyHubToken(configuration: ProvisionedConfiguration): APIResult {
        tokenFlow.resetReplayCache()
        // Installed before requestUuid so the callback exists when the uuid arrives.
        uuidObserverHolder.observer = object : TokenObserver {
            override fun onNewToken(token: String) {
                CoroutineScope(Dispatchers.Default).launch {
                    // The flow replays the latest uuid, so it also reaches a collector that starts
                    // waiting in first() later.
                    tokenFlow.emit(token)
                    uuidObserverHolder.observer = null
                }
            }
        }

        val fcmToken = fcmService.requestUuid()
        val deviceStore = deviceStore
        val deviceHash = account.deviceHash
        val result = deviceStore.requestFamilyHubToken(deviceHash, fcmToken, deviceId = configuration.deviceId)

        return if (result !is APIResult.Success) {
            // Cleared here because no uuid wait follows a failed first request.
            uuidObserverHolder.observer = null

            Log.e(TAG, "Fail to request uuid, fail:$result")
            result
        } else {
            // 60.seconds gives 60000 ms; if no uuid arrives by then, the block yields null.
            withTimeoutOrNull(SUSPEND_TIMEOUT_MILLIS) {
                val uuid = tokenFlow.first()
                val result = deviceStore.requestFamilyHubToken(account.deviceHash, deviceId = configuration.deviceId, uuid = uuid)
                // Runs whatever the second request returned, before its response is checked.
                updateFcmToken(fcmToken)
                val response = (result as? APIResult.Success)?.response as? APIResponse.FamilyHubToken

                if (response == null) {
                    Log.e(TAG, "Fail to refresh FH token, fail:$result")
                    result
                } else {
                    updatePushToken(response)
                    updateDeviceHash(response)

                    result
                }
            } ?: run {
                uuidObserverHolder.observer = null

                Log.e(TAG, "Uuid not received in time.")
                // -1 marks the timeout, unlike the HTTP-style 400 used for missing configuration.
                APIResult.Failure(-1)
            }
        }
    }

    companion object {
        private const val TAG = "SP.Spaces"
        private val SUSPEND_TIMEOUT_MILLIS = 60.seconds.inWholeMilliseconds
    }
}
