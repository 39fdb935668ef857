/*
 * Wraps an account client, built on first use, behind the LenovoIdClient2 interface and keeps the
 * last token from a successful fetch, sign-in or sign-up in memory. Each token call passes the
 * client's result through storeToken and then through the token store's mapper to make a
 * FetchResult. fetchUserDetails reads that cached token and turns the client's user info or error
 * into a LenovoIdResult. signOut clears the token, so user details can be fetched only after a
 * token call has succeeded and before the next sign-out.
 */
package com.motorola.spaces.auth.lenovoid

import com.motorola.spaces.auth.lenovoid.LenovoIdResult.LenovoIdFailure
import com.motorola.spaces.auth.lenovoid.LenovoIdResult.LenovoIdSuccess
import com.motorola.repository.model.remote.lenovoidauth.UserInfoResponse as UserInfo
import android.app.Application
import android.content.Context
import android.util.Log
import com.motorola.billingclient.lenovoid.fetchToken
import com.motorola.billingclient.lenovoid.fetchUserDetails
import com.motorola.billingclient.lenovoid.implementation.LenovoIdClient
import com.motorola.billingclient.lenovoid.model.LenovoIDTokenResult
import com.motorola.billingclient.lenovoid.model.LenovoIDUserInfoResult
import com.motorola.billingclient.lenovoid.showSignInPage
import com.motorola.billingclient.lenovoid.showSignUpPage
import com.motorola.billingclient.lenovoid.signOut
import javax.inject.Inject
import com.motorola.billingclient.lenovoid.errors.LenovoIDError as LenovoIdError
import com.motorola.api.lenovoidauth.LenovoIdClient2
import com.motorola.billingclient.lenovoid.listeners.LenovoIdLogoutListener

class LenovoIDClientImpl @Inject constructor(
    private val application: Application,
    private val tokenResultMapper: LenovoIdTokenStore,
    private val userInfoMapper: LenovoIdAccountStore,
    sessionStore: LenovoIdSessionStore,
    callbacks: LenovoIdCallbacks,
    private val logoutListenerMapper: LenovoIdConfig,
) : LenovoIdClient2 {
    /**
     * Only storeToken sets this and only signOut clears it; a failed token result keeps the
     * previous value.
     */
    private var lenovoIdToken: String? = null
    /**
     * Kotlin's default lazy is synchronized, so the client is created once, by whichever member
     * first calls getClient.
     */
    private val clientLazy = lazy { LenovoIdClient(application) }

    /**
     * With no cached token this returns ACCOUNT_NOT_LOGGED_IN without calling the client;
     * otherwise the success fields are copied into UserInfo in constructor order, and errors go
     * through the account store's error mapper.
     */
    override suspend fun fetchUserDetails(): LenovoIdResult =
        lenovoIdToken?.let {
            val accountResult = getClient().fetchUserDetails(it)
            when (accountResult) {
                is LenovoIDUserInfoResult.Success ->
                    with(accountResult.userInfoResponse) {
                        LenovoIdSuccess(
                            UserInfo(firstName,
                                lastName,
                                email,
                                phone,
                                isAccountVerified,
                                avatar))
                    }
                is LenovoIDUserInfoResult.Failure ->
                    LenovoIdFailure(userInfoMapper.errorMapper.map(accountResult.lenovoIDError))
            }
        } ?: LenovoIdFailure(LenovoIdError.ACCOUNT_NOT_LOGGED_IN)

    override suspend fun signOut() {
        Log.i("SP.Spaces", "LenovoID logout started")
        getClient().signOut()
        // The token is dropped only after the client's signOut returns, so if that call throws,
        // the cached token stays.
        lenovoIdToken = null
    }

    /**
     * The token is stored before mapping, so a successful fetch also updates what
     * getLenovoIdToken2 and fetchUserDetails read.
     */
    override suspend fun fetchToken(): FetchResult =
        getClient()
            .fetchToken()
            .storeToken()
            .let(tokenResultMapper::toFetchResult)

    override fun initialise2() {
        getClient().initialise("com.motorola.spaces")
    }

    override fun removeLogoutListener(logoutListener: LenovoIdLogoutListener) {
        getClient().removeLogoutListener(LogoutListenerAdapter(logoutListener))
    }

    override fun getLenovoIdToken2(): String? = lenovoIdToken

    override fun showAccountPage() {
        getClient().showAccountPage()
    }

    override fun setLogoutListener(logoutListener: LenovoIdLogoutListener) {
        getClient().setOnLogoutListener(LogoutListenerAdapter(logoutListener))
    }

    override fun getAccountStatus() = getClient().accountStatus

    /**
     * Follows the same store-then-map path as fetchToken, with the context passed to the client to
     * show the page.
     */
    override suspend fun showSignUpPage(context: Context): FetchResult =
        getClient()
            .showSignUpPage(context)
            .storeToken()
            .let(tokenResultMapper::toFetchResult)


    /**
     * Matches showSignUpPage, so a successful sign-in replaces any earlier cached token.
     */
    override suspend fun showSignInPage(context: Context): FetchResult =
        getClient()
            .showSignInPage(context)
            .storeToken()
            .let(tokenResultMapper::toFetchResult)

    override fun isMotoAccountAvailable() = getClient().isMotoAccountAvailable()

    // Remembers the token of a successful result and passes the result on unchanged
    private fun (LenovoIDTokenResult).storeToken(): LenovoIDTokenResult {
        (this as? LenovoIDTokenResult.Success)
            ?.let { lenovoIdToken = it.tokenResponse.lenovoIdToken }
        return this
    }

    /**
     * Every member reaches the client only through here.
     */
    private fun getClient() = clientLazy.value
}
