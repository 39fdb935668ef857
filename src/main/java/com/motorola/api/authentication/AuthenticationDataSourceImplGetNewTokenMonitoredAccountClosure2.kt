/*
 * Wraps a monitored-account token refresh as a suspending call that returns the raw Retrofit
 * response. Each call builds a RefreshTokenMonitoredAccountBody from the stored member ID and
 * refresh token and sends it through the data source's server. Nothing is caught here, so
 * exceptions reach the caller.
 */
package com.motorola.api.authentication

import com.motorola.api.authentication.model.request.RefreshTokenMonitoredAccountBody
import retrofit2.Response as ApiEnvelope

internal class AuthenticationDataSourceImplGetNewTokenMonitoredAccountClosure2(
    private val invitedMemberID: String,
    private val refreshToken: String,
    private val dataSource: AuthenticationDataSourceImpl,
) : suspend () -> ApiEnvelope<*> {

    override suspend fun invoke(): ApiEnvelope<*> {
        val body = RefreshTokenMonitoredAccountBody(
            invitedMemberID = invitedMemberID,
            refreshToken = refreshToken,
        )
        return dataSource.serviceProvider.getServer()
            .refreshTokenMonitoredAccount(invitedMemberID = "",
                body = body)
    }
}
