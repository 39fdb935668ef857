/*
 * A key-value store for the account's secrets and settings (tokens, PIN, controller account).
 */
package com.motorola.spaces.sharedprefs.datasource

interface AccountStore {

    fun getString(key: String): String?

    fun putString(key: String, value: String?)

    fun remove(key: String)
}
