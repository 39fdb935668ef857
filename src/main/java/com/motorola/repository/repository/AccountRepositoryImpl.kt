// The account this device signed in with, kept in the shared prefs' account store (the AccountRepository).
package com.motorola.repository.repository

import com.motorola.repository.model.remote.authentication.Account
import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.spaces.sharedprefs.datasource.AccountStore

class AccountRepositoryImpl(
    private val store: AccountStore,
    private val tokenStore: TokenStore,
) : AccountRepository {

    /**
     * Rebuilt from five keys on every call: a missing name becomes the empty string, which
     * hasAccount reads as no account, and a stored phone that does not parse as a Long becomes
     * null instead of throwing.
     */
    override fun currentAccount(): Account = Account(
        store.getString(NAME).orEmpty(),
        store.getString(PASSWORD),
        store.getString(EMAIL),
        store.getString(PHONE)?.toLongOrNull(),
        store.getString(DEVICE_HASH),
    )

    override suspend fun updateAccount(account: Account) {
        store.putString(NAME, account.name)
        store.putString(PASSWORD, account.password)
        store.putString(EMAIL, account.email)
        // The phone goes in as text, which currentAccount parses back with toLongOrNull.
        store.putString(PHONE, account.phoneNumber?.toString())
        store.putString(DEVICE_HASH, account.deviceHash)
    }

    /**
     * Depends on the name alone, not on password, email or device hash.
     */
    override suspend fun hasAccount(): Boolean = currentAccount().name.isNotEmpty()

    /**
     * Signed in only while the token store holds a non-blank auth token, independent of whether an
     * account is stored.
     */
    override suspend fun isUserLogged(): Boolean = tokenStore.getAuthToken().isNotBlank()

    override suspend fun isOccupied(): Boolean = hasAccount()

    // The sign-in's names for the account store.
    fun getAccount(): Account = currentAccount()

    suspend fun saveAccount(account: Account) = updateAccount(account)

    /**
     * The user name is kept under its own key, apart from the account's name that currentAccount
     * reads.
     */
    fun saveUserName(userName: String) = store.putString(USER_NAME, userName)

    fun setCurrentMember(memberId: Long?) = store.putString(CURRENT_MEMBER, memberId?.toString())

    private companion object {
        const val USER_NAME = "account_user_name"
        const val CURRENT_MEMBER = "account_current_member"
        const val NAME = "account_name"
        const val PASSWORD = "account_password"
        const val EMAIL = "account_email"
        const val PHONE = "account_phone_number"
        const val DEVICE_HASH = "account_device_hash"
    }
}
