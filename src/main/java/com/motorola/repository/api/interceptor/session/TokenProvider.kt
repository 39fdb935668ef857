// The device's own token that the managed and monitored session refreshes send with their requests.
package com.motorola.repository.api.interceptor.session

interface TokenProvider {
    suspend fun fetchToken(): String
}
