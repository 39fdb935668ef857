/*
 * AccountRepository over the account store: the controller account is kept as JSON under the key
 * the account data source uses, so both read the same account.
 */
package com.motorola.spaces.core.providers

import com.google.gson.Gson
import com.motorola.repository.model.remote.authentication.Account
import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountRepositoryImpl(private val store: AccountStore) : AccountRepository {

    private val gson = Gson()

    override fun currentAccount(): Account =
        store.getString(KEY_CONTROLLER_ACCOUNT)?.let { gson.fromJson(it, Account::class.java) } ?: Account("", null, null, null, null)

    override suspend fun updateAccount(account: Account) {
        withContext(Dispatchers.IO) { store.putString(KEY_CONTROLLER_ACCOUNT, gson.toJson(account)) }
    }

    override suspend fun hasAccount(): Boolean = currentAccount().name.isNotEmpty()

    override suspend fun isUserLogged(): Boolean = hasAccount()

    override suspend fun isOccupied(): Boolean = hasAccount()

    private companion object {
        const val KEY_CONTROLLER_ACCOUNT = "controller_account"
    }
}
