/*
 * Starts the managed-device service, then either sets up the remote session right away when a user
 * is already logged in or waits for provisioned configurations, logs the device in and sets up
 * afterwards. Setup initializes the session repository and schedules the daily worker. The login
 * path registers the device once a new token arrives and publishes the outcome through loginState.
 * Only the first call to initialize() on an instance does any work.
 */
package com.motorola.spaces.manager.provisioned

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.motorola.spaces.domain.usecase.GetIsUserLogged
import com.motorola.spaces.domain.usecase.remote.authentication.LoginManagedDevice
import com.motorola.spaces.manager.worker.provisioned.SendDeviceInfoWorker
import com.motorola.spaces.manager.worker.provisioned.RemoteDailyWorker
import com.motorola.spaces.manager.worker.provisioned.RemoteScreenTimeWorkControl
import login.DeviceLoginRequest
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.ConfigRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.RemoteSessionRepository as SpaceRepository
import com.motorola.spaces.manager.service.firebase.FCMTokenProvider as PINRecoveryState
import com.motorola.spaces.manager.service.firebase.TokenListener

internal class RemoteManager(
    application: Application,
    private val repository: SpaceRepository,
    private val screenTimeWorkControl: RemoteScreenTimeWorkControl,
    private val configurationSource: ConfigRepository,
    private val loginManagedDevice: LoginManagedDevice,
    private val tokenProvider: PINRecoveryState,
    private val uuidRepository: FamilyRepository,
    private val isUserLoggedUseCase: GetIsUserLogged,
) {
    private val context: Context = application
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched on this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Starts false and is set to true only when token registration returns ApiResult.Success.
     */
    private val loginState = MutableStateFlow(false)
    private var initialized = false

    suspend fun login(
        request: DeviceLoginRequest,
        block: suspend () -> Unit,
    ): Nothing {
        val startTime = request.timestamp

        tokenProvider.listener =
            object : TokenListener {
                override fun onNewToken(token: String) {
                    scope.launch {
                        // Clearing the listener means later tokens trigger no further registration
                        // once this coroutine has run.
                        tokenProvider.listener = null
                        // The login request's timestamp is sent along with the newly delivered
                        // token.
                        val result = uuidRepository.registerUuid(startTime, token, false)
                        loginState.value = result is ApiResult.Success
                    }
                }
            }

        loginManagedDevice.invoke(request)
        loginState.collect(LoginStateCollector(block))
    }

    private suspend fun start() {
        // SpaceRepository initial operation
        repository.initialize()

        val mode = screenTimeWorkControl.nextDelay()
        RemoteDailyWorker.schedule(context, mode)
    }

    suspend fun waitValidConfigurations(block: suspend (DeviceLoginRequest) -> Unit) {
        configurationSource.getProvisionedConfigurations().collect(ConfigurationCollector(block))
    }

    fun initialize() {
        if (initialized) return
        initialized = true

        context.startForegroundService(Intent(context, ManagedDeviceService::class.java))
        scope.launch {
            val isLogged = isUserLoggedUseCase()
            Log.i("SP.Spaces", "Initializing Remote Manager - isUserLogged = $isLogged")

            if (isLogged) {
                start()
            } else {
                // This is a separate IO scope, not a child of scope, so the cancel below stops
                // only this coroutine.
                CoroutineScope(Dispatchers.IO).launch {
                    waitValidConfigurations { request ->
                        login(request) {
                            SendDeviceInfoWorker.enqueueWork()
                            start()
                            // this@launch is the IO coroutine, so cancelling it ends both the
                            // configuration collection and the endless login collection after
                            // setup has finished.
                            this@launch.cancel()
                        }
                    }
                }
            }
        }
    }
}
