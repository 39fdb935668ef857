// Signs an admin in to the authentication server with a Lenovo ID token (the admin's session refresh).
package com.motorola.repository.api.interceptor.session

import com.motorola.repository.model.remote.APIResult

interface FederatedLoginApi {
    suspend fun federatedLogin(expiry: Long?, userName: String?, password: String?, federatedToken: String): APIResult
}
