// Stores the signed (login) token and the family hub token. The storing side names them auth and family hub token;
// the API side reads them as getToken() and fetchFamilyHubToken().
package com.motorola.repository.repository

import kotlinx.coroutines.flow.Flow

interface TokenStore {
    suspend fun clean()
    fun familyHubTokenFlow(): Flow<String?>
    fun getAuthToken(): String
    suspend fun updateFamilyHubToken(token: String)
    suspend fun readFamilyHubToken(): String?
    suspend fun updateAuthToken(token: String)

    fun getToken(): String = getAuthToken()
    suspend fun fetchFamilyHubToken(): String? = readFamilyHubToken()
    suspend fun saveToken(token: String) = updateAuthToken(token)

    // The session refreshers' names: the signed token is the auth token, the token a family
    // hub token response carries is the family hub token.
    suspend fun save(token: String) = updateAuthToken(token)
    suspend fun saveSignedToken(token: String) = updateAuthToken(token)
    suspend fun saveAuthToken(token: String) = updateAuthToken(token)
    suspend fun savePushToken(token: String) = updateFamilyHubToken(token)
    suspend fun storeToken(token: String) = updateFamilyHubToken(token)

    // The session runs while the family hub token the sign-in led to is kept.
    fun tokenFlow(): Flow<String?> = familyHubTokenFlow()
}
