/*
 * The account this device is signed in with (the controller account kept on the device):
 * whether there is one, the account itself, and its update after a session refresh.
 */
package com.motorola.spaces.domain.repository

import com.motorola.repository.model.remote.authentication.Account

interface AccountRepository {

    /** The stored account; an empty one when nobody signed in. */
    fun currentAccount(): Account

    fun getAccountInfo(): Account = currentAccount()

    suspend fun updateAccount(account: Account)

    suspend fun hasAccount(): Boolean

    suspend fun isUserLogged(): Boolean

    /** Whether the device is taken by an account, so the occupy features apply. */
    suspend fun isOccupied(): Boolean
}
