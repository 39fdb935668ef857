/*
 * Logs a device in with a user name and password against the cloud server given in the request and
 * reports only whether the login succeeded.
 */
package com.motorola.spaces.domain.usecase.remote.authentication

import javax.inject.Inject
import login.DeviceLoginRequest
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.usecase.remote.SessionCache

class LoginManagedDevice @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionCache: SessionCache,
    private val cloudServerRepository: CloudServerRepository,
) {
    suspend operator fun invoke(loginRequest: DeviceLoginRequest): Boolean {
        // The server is set before logging in and is not reset if the login fails.
        cloudServerRepository.setCloudServer(loginRequest.cloudServer)
        val result = authRepository.loginDevice(
            loginRequest.userName,
            loginRequest.password
        ) is ApiResult.Success
        if (result) {
            // The session cache is cleared only after a successful login; a failed login leaves it
            // as it was.
            sessionCache.clear()
        }
        return result
    }
}
