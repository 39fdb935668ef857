// The app's Lenovo ID client (implemented by LenovoIDClientImpl): sign-in and sign-up pages, the token, the user's
// details, the account status and page, sign-out and its listeners.
package com.motorola.api.lenovoidauth

import android.content.Context
import com.motorola.billingclient.lenovoid.listeners.LenovoIdLogoutListener
import com.motorola.spaces.auth.lenovoid.FetchResult
import com.motorola.spaces.auth.lenovoid.LenovoIdResult
import com.motorola.spaces.manager.lenovoidauth.LenovoIDLogoutListener

interface LenovoIdClient2 {
    fun initialise2()

    fun isMotoAccountAvailable(): Boolean

    fun getAccountStatus(): Boolean

    fun getLenovoIdToken2(): String?

    suspend fun fetchToken(): FetchResult

    suspend fun fetchUserDetails(): LenovoIdResult

    suspend fun showSignInPage(context: Context): FetchResult

    suspend fun showSignUpPage(context: Context): FetchResult

    fun showAccountPage()

    suspend fun signOut()

    fun setLogoutListener(logoutListener: LenovoIdLogoutListener)

    fun removeLogoutListener(logoutListener: LenovoIdLogoutListener)

    // Names other callers use for the same calls.
    fun connect() = initialise2()

    fun getLenovoId(): String? = getLenovoIdToken2()

    suspend fun fetchUserInfo(): LenovoIdResult = fetchUserDetails()

    suspend fun getUserInfo(): LenovoIdResult = fetchUserDetails()

    suspend fun logOut() = signOut()

    /** Renews the kept token of the signed-in account. */
    suspend fun refreshAccount() {
        fetchToken()
    }

    fun addListener(listener: LenovoIDLogoutListener) = setLogoutListener { listener.onLenovoIDLogout() }
}
