/*
 * Prefixes tokens from a TokenStore with "Bearer " for authorization use, returning null instead
 * when a token is blank.
 */
package com.motorola.api.familyhub

import com.motorola.repository.repository.TokenStore

class ApiTokenProvider(private val tokenStore: TokenStore) {

    fun bearerToken(): String? =
        tokenStore.getToken()
            .takeIf { it.isNotBlank() }
            ?.let { "Bearer $it" }

    /**
     * The store may also return null here, which yields null.
     */
    suspend fun getFamilyHubToken(): String? = tokenStore.fetchFamilyHubToken()
        ?.takeIf { it.isNotBlank() }
        ?.let { "Bearer $it" }

}
