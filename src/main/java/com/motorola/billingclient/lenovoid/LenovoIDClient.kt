package com.motorola.billingclient.lenovoid

import android.app.Application
import android.content.Context

import com.motorola.billingclient.generics.GenericLogger
import com.motorola.billingclient.lenovoid.implementation.LenovoIdClient
import com.motorola.billingclient.lenovoid.listeners.AvatarChangeListener
import com.motorola.billingclient.lenovoid.listeners.LenovoIdLogoutListener
import com.motorola.billingclient.lenovoid.listeners.ProfileChangeListener
import com.motorola.billingclient.lenovoid.listeners.TokenCallback
import com.motorola.billingclient.lenovoid.listeners.UserInfoCallback

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * LenovoID SDK entry point that exposes all required methods to initialise LenovoID API.
 *
 * Use [getInstance] to obtain the client instance.
 */
interface LenovoIDClient {

    /**
     * Returns `true` if the app supports fetching auth token from LenovoId server
     * on the current device; returns `false` otherwise.
     */
    fun isMotoAccountAvailable(): Boolean

    /**
     * Synchronously returns the current login state. Returns `true` if the current user
     * is logged in; returns `false` otherwise.
     */
    val accountStatus: Boolean

    /**
     * Synchronously returns the realm id if the current user is logged in; returns `null` otherwise.
     */
    val realmId: String

    /**
     * Call this method at the app entry point to initialize the [LenovoIDClient] for required [realmId].
     */
    fun initialise(realmId: String)

    /**
     * Provides the access token and user ID upon success call.
     * The access token should be used to access LenovoId APIs.
     *
     * @param callback The task to run when token fetch API call completes
     */
    fun fetchTokenAsync(callback: TokenCallback)

    /**
     * Provides the Email, FirstName, LastName, and UserID of logged-in Lenovo Account.
     *
     * @param realmId Realm to fetch user info from
     * @param callback The task to run when user info fetch API call completes
     */
    fun fetchUserDetailsAsync(
        token: String,
        callback: UserInfoCallback
    )

    /**
     * Launch the Lenovo Account SignIn UI to complete the SignIn process and
     * provide the [com.motorola.billingclient.lenovoid.model.TokenResponse] upon success call.
     * The access token should be used to access LenovoId APIs.
     *
     * @param activityRef Context to launch the UI from
     * @param callback The task to run when SignIn API call completes
     */
    fun showSignInPageAsync(
        activityRef: Context,
        callback: TokenCallback
    )

    /**
     * Launch the Lenovo Account SignUp UI to complete the SignUp process and
     * provide the [com.motorola.billingclient.lenovoid.model.TokenResponse] upon success call.
     * The access token should be used to access LenovoId APIs.
     *
     * @param activityRef Context to launch the UI from
     * @param callback The task to run when SignUp API call completes
     */
    fun showSignUpPageAsync(
        activityRef: Context,
        callback: TokenCallback
    )

    /**
     * Launch the Lenovo Account UI for the user to logout or delete the account.
     */
    fun showAccountPage()

    /**
     * Subscribe for [ProfileChangeListener] callbacks
     */
    fun setOnProfileChangeListener(listener: ProfileChangeListener)

    /**
     * Un-subscribe for already registered [ProfileChangeListener]
     */
    fun removeProfileListener(listener: ProfileChangeListener)

    /**
     * Subscribe for [AvatarChangeListener] callbacks
     */
    fun setOnAvatarChangeListener(listener: AvatarChangeListener)

    /**
     * Un-subscribe for already registered [AvatarChangeListener]
     */
    fun removeAvatarListener(listener: AvatarChangeListener)

    /**
     * Subscribe for [LenovoIdLogoutListener] callbacks
     */
    fun setOnLogoutListener(listener: LenovoIdLogoutListener)

    /**
     * Un-subscribe for already registered [LenovoIdLogoutListener]
     */
    fun removeLogoutListener(listener: LenovoIdLogoutListener)

    /**
     * Un-subscribe all registered listeners
     */
    fun removeAllListeners()

    /**
     * Remove the authentication from Lenovo Account
     *
     * @param signOutCompletionListener The task to run once sign out happens
     */
    fun signOutAsync(signOutCompletionListener: LenovoIdLogoutListener) {
        signOutAsync(clearLocalDataOnly = false, signOutCompletionListener = signOutCompletionListener)
    }

    /**
     * Remove the authentication from Lenovo Account
     *
     * @param clearLocalDataOnly Pass true to clear only the local data
     * @param signOutCompletionListener The task to run once sign out happens
     */
    fun signOutAsync(clearLocalDataOnly: Boolean, signOutCompletionListener: LenovoIdLogoutListener)

    companion object {
        private const val TAG = "LenovoIDClient"

        /**
         * Creates and returns the [LenovoIDClient] instance.
         *
         * @param application The application context
         * @param realmId Optional id of the targeted realm
         * @param backgroundCoroutineDispatcher Coroutine dispatcher to use for background operation
         * @param logger [GenericLogger] to throw logs to and used through SDK
         * @param logTag This is appended to all the internal logs that this SDK generates
         *
         * @return The [LenovoIDClient] instance
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(
            application: Application,
            realmId: String? = null,
            backgroundCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
            logger: GenericLogger = GenericLogger.getAndroidDefaultLogger(),
            logTag: String = TAG
        ): LenovoIDClient =
            LenovoIdClient(
                application = application,
                backgroundCoroutineDispatcher = backgroundCoroutineDispatcher,
                realmId = realmId,
                logger = logger,
                logTag = logTag
            )

        /**
         * Returns the [LenovoIDClient] instance created with default settings.
         */
        @JvmStatic
        val Application.lenovoIdClient: LenovoIDClient
            get() = getInstance(this)

        @JvmName("lenovoIdClientOf")
        fun getLenovoIdClient(application: Application): LenovoIDClient = application.lenovoIdClient
    }
}
