/*
 * Turns authentication calls on the service provider's server into APIResult values, with one
 * suspend method per operation. Each method creates a fresh response mapper and
 * ErrorResponseMapper, then runs the request on Dispatchers.IO, mostly through closure classes
 * that receive this instance and the call's arguments. The availability check writes that flow out
 * inline: it makes the request, sends HTTP errors to buildErrorResponse, maps the body and turns
 * each kind of exception into a set failure code. The token refresh alone calls safeRequest before
 * it switches dispatcher.
 */
package com.motorola.api.authentication

import com.motorola.api.authentication.NewTokenMapper
import com.motorola.api.authentication.SignUpInvitedUserMapper
import android.util.Log
import com.motorola.api.authentication.InvitedMemberMapper
import com.motorola.api.authentication.LoginResponseMapper
import com.motorola.api.authentication.ServiceAvailabilityMapper
import com.motorola.api.authentication.SignInBodyFactory
import com.motorola.api.authentication.SignUpResponseMapper
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.extension.safeRequest
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.SignUpData
import com.motorola.api.authentication.AuthenticationDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.api.mapper.ErrorResponseMapper as RequestResult
import com.motorola.repository.repository.TokenStore
import java.net.SocketTimeoutException

/**
 * All three fields are read-only, and every call builds its own mappers, so concurrent calls share
 * only the injected collaborators.
 */
class AuthenticationDataSourceImpl(
    internal val serviceProvider: AuthenticationServiceProvider,
    internal val dataStore: SignInBodyFactory,
    internal val tokenStore: TokenStore,
) : AuthenticationDataSource {
    override suspend fun loginManagedAccount(username: String, password: String): APIResult =
        withContext(
            Dispatchers.IO,
            AuthenticationDataSourceImplLoginManagedAccountInlinedRunRequestDefaultClosure(LoginResponseMapper(), RequestResult(), this@AuthenticationDataSourceImpl, username, password),
        )

    override suspend fun signUpFederated(data: SignUpData, password: String): APIResult =
        withContext(
            Dispatchers.IO,
            AuthenticationDataSourceImplSignUpFederatedInlinedRunRequestDefaultClosure(SignUpResponseMapper(), RequestResult(), this@AuthenticationDataSourceImpl, password, data),
        )

    /**
     * A null expiry is passed through unchanged, together with the session token.
     */
    override suspend fun loginControllerAccount(expiry: Long?, userName: String, password: String, sessionToken: String): APIResult =
        withContext(
            Dispatchers.IO,
            AuthenticationDataSourceImplLoginControllerAccountInlinedRunRequestDefaultClosure(LoginResponseMapper(), RequestResult(), this@AuthenticationDataSourceImpl, userName, password, expiry, sessionToken),
        )

    override suspend fun signUpInvitedUser(password: String, token: String, code: String): APIResult =
        withContext(
            Dispatchers.IO,
            AuthenticationDataSourceImplSignUpInvitedUserInlinedRunRequestDefaultClosure(this@AuthenticationDataSourceImpl, SignUpInvitedUserMapper(), RequestResult(), password, token, code),
        )

    /**
     * safeRequest is called outside withContext, so only the closure that maps its response runs
     * on Dispatchers.IO.
     */
    override suspend fun getNewTokenMonitoredAccount(username: String, password: String): APIResult =
        safeRequest(AuthenticationDataSourceImplGetNewTokenMonitoredAccountClosure2(username, password, this@AuthenticationDataSourceImpl)).let { response ->
            withContext(
                Dispatchers.IO,
                AuthenticationDataSourceImplGetNewTokenMonitoredAccountInlinedRunRequestDefaultClosure(response, NewTokenMapper(), RequestResult()),
            )
        }

    /**
     * For example, a server timeout gives Failure(408), an unsuccessful response gives whatever
     * buildErrorResponse builds, and a successful response with no body gives Failure(1).
     */
    override suspend fun checkServiceAvailability(password: String, token: String): APIResult {
        val responseMapper = ServiceAvailabilityMapper()
        val errorMapper = RequestResult()
        return withContext(Dispatchers.IO) {
            try {
                // Timeouts are mapped only while the request itself is running
                val response = try {
                    // The username is a fixed literal rather than a caller value, so only the
                    // password and token come from the arguments.
                    serviceProvider.getServer().getServiceAvailability(username = "FamilyHub", password, token)
                } catch (e: SocketTimeoutException) {
                    // This returns from withContext directly and bypasses the outer handlers, so a
                    // timeout here never becomes the generic -1 failure.
                    return@withContext APIResult.Failure(408)
                }
                response.run {
                    if (isSuccessful.not()) {
                        buildErrorResponse(this, errorMapper)
                    } else {
                        // A null body skips mapping and falls through to the elvis below, which
                        // gives Failure(1).
                        body()?.let {
                            try {
                                APIResult.Success(responseMapper(it))
                            } catch (re: RuntimeException) {
                                Log.e("SP.Spaces", "Fail to map response -> ${re.message} ", re)
                                // RuntimeExceptions thrown by the mapper, IllegalArgumentException
                                // among them, end here as Failure(1) and never reach the outer 404
                                // handler.
                                APIResult.Failure(1)
                            } catch (e: Exception) {
                                val t = e.cause
                                val msg = e.message
                                Log.e("SP.Spaces", "handleRequestResponse unmapped exception = $t - $msg")
                                // Returning null hands other mapping exceptions to the elvis, so
                                // they also end as Failure(1).
                                null
                            }
                        } ?: APIResult.Failure(1)
                    }
                }
            } catch (e: NoInternetConnectionException) {
                // Mapping failures are caught above, so these handlers see only exceptions from
                // the request call or from building the error response.
                APIResult.ConnectionFailure
            } catch (e: IllegalArgumentException) {
                APIResult.Failure(404, e.message)
            } catch (e: Exception) {
                val t = e.cause
                val msg = e.message
                Log.e("SP.Spaces", "runRequest unmapped exception = $t - $msg")
                // Any other exception is logged with its cause and becomes Failure(-1) carrying
                // its message.
                APIResult.Failure(-1, e.message)
            }
        }
    }


    /**
     * This follows the login pattern, with InvitedMemberMapper shaping a successful body.
     */
    override suspend fun getInvitedFamilyMemberData(username: String, password: String): APIResult =
        withContext(
            Dispatchers.IO,
            AuthenticationDataSourceImplGetInvitedFamilyMemberDataInlinedRunRequestDefaultClosure(InvitedMemberMapper(), RequestResult(), this@AuthenticationDataSourceImpl, username, password),
        )
}
