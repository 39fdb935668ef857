// The admin's federated sign-in for the session refresh (the FederatedLoginApi): a controller-account login on the
// authentication server with the Lenovo ID token as its session token.
package com.motorola.repository.api.interceptor.session

import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.repository.model.remote.APIResult

class FederatedLoginApiImpl(private val authenticationDataSource: AuthenticationDataSource) : FederatedLoginApi {

    override suspend fun federatedLogin(expiry: Long?, userName: String?, password: String?, federatedToken: String): APIResult =
        authenticationDataSource.loginControllerAccount(expiry, userName.orEmpty(), password.orEmpty(), federatedToken)
}
