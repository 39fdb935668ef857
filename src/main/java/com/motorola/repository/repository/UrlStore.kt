// Keeps the family hub base URL that the login or sign-up answer gave; FamilyHubServiceProvider builds its Retrofit on it.
package com.motorola.repository.repository

interface UrlStore {
    suspend fun saveUrl(url: String)
    fun get(): String?
}
