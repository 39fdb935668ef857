/*
 * Holds login credentials, a controller token, an optional expiry and device details, and defers
 * the login until invoked by passing all six to loginAccount in that order.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResult

internal class AuthenticationRepositoryImplLoginControllerAccountClosure3(
    private val impl: AuthenticationRepositoryImpl,
    val userName: String,
    val password: String,
    private val controllerToken: String,
    private val expiring: Long?,
    private val deviceName: String,
    private val deviceId: String
) : suspend () -> APIResult {

    /**
     * The result is returned as is, with no check or logging here.
     */
    override suspend fun invoke(): APIResult {
        return impl.loginAccount(userName, password, controllerToken, expiring, deviceName, deviceId)
    }
}
