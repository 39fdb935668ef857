/*
 * Wraps the Lenovo ID SDK in a shared client that signs users in, fetches security tokens and
 * account details, signs out, and passes account broadcasts on to registered listeners. Callers
 * get the client through the companion's invoke. initialise sets up the SDK with the realm and
 * with the keys read from the manifest meta-data. Token results from fetchTokenAsync and from both
 * auth pages go through handleStInfo, which registers the update receiver on success. The three
 * on...Broadcast methods notify copies of the listener sets, and fetchTokenAsync and
 * fetchUserDetailsAsync deliver their results on the background dispatcher.
 */
package com.motorola.billingclient.lenovoid.implementation

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import com.google.gson.Gson
import com.lenovo.lsf.lenovoid.AccountInfo
import com.lenovo.lsf.lenovoid.LOGIN_STATUS
import com.lenovo.lsf.lenovoid.LenovoIDApi
import com.lenovo.lsf.lenovoid.OnUkiInfoListener
import com.lenovo.lsf.lenovoid.STInfo
import com.lenovo.lsf.lenovoid.UkiInfo
import com.motorola.billingclient.generics.AndroidApplicationExtensions.getAppInfo
import com.motorola.billingclient.generics.AndroidApplicationExtensions.getMetaData
import com.motorola.billingclient.generics.AndroidApplicationExtensions.registerReceiverCompat
import com.motorola.billingclient.generics.GenericLogger
import com.motorola.billingclient.lenovoid.LenovoIDClient
import com.motorola.billingclient.lenovoid.errors.LenovoIDError
import com.motorola.billingclient.lenovoid.listeners.AvatarChangeListener
import com.motorola.billingclient.lenovoid.listeners.LenovoIDBroadcastListener
import com.motorola.billingclient.lenovoid.listeners.LenovoIdLogoutListener
import com.motorola.billingclient.lenovoid.listeners.ProfileChangeListener
import com.motorola.billingclient.lenovoid.listeners.TokenCallback
import com.motorola.billingclient.lenovoid.listeners.UserInfoCallback
import com.motorola.billingclient.lenovoid.model.LenovoIDUserInfoResult
import com.motorola.billingclient.lenovoid.model.UserInfoResponse
import com.motorola.billingclient.lenovoid.receiver.LenovoIDUpdateReceiver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The class delegates CoroutineScope to a scope built on backgroundCoroutineDispatcher, so every
 * bare launch below runs there. The constructor is private, so instances come only from the
 * companion's invoke.
 */
class LenovoIdClient private constructor(
    private val application: Application,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val defaultRealmId: String = DEFAULT_REALM_ID,
    val logger: GenericLogger = GenericLogger.androidDefaultLogger,
    private val logTag: String = TAG
) : LenovoIDClient, LenovoIDBroadcastListener,
    CoroutineScope by CoroutineScope(backgroundCoroutineDispatcher) {

    /**
     * Starts as the constructor's realm and is replaced by initialise; every SDK call below passes
     * the current value.
     */
    override var realmId: String = defaultRealmId
        private set

    /**
     * Read from the application's manifest meta-data in initialise and handed to LenovoIDApi.init;
     * null until initialise runs.
     */
    private var lenovoIdPublicKey: String? = null
    private var lenovoIdRealmKey: String? = null

    // LenovoID
    private val lenovoIdUpdateReceiver = LenovoIDUpdateReceiver()

    // Listeners
    private val logoutListeners = mutableSetOf<LenovoIdLogoutListener>()
    /**
     * Sets ignore duplicate registrations, so adding the same listener twice still notifies it
     * only once per broadcast.
     */
    private val profileChangeListeners = mutableSetOf<ProfileChangeListener>()
    private val avatarChangeListeners = mutableSetOf<AvatarChangeListener>()

    // Internal states
    private var shouldClearListeners = false
    /**
     * Converted copy of the most recent security token result, overwritten on every handleStInfo
     * call.
     */
    private var lastStInfo: StInfo? = null

    companion object {
        /**
         * Stored only by initialise, not by the constructor, so invoke keeps creating fresh
         * clients until some client has been initialised.
         */
        private var instance: LenovoIdClient? = null
        private const val TAG = "LenovoIdClient"
        private const val PUBLIC_KEY = "lenovoid_public_key"
        private const val REALM_KEY = "lenovoid_realm_key"
        private const val SHOW_SIGN_UP_EXTRA_KEY = "show_regist"
        private const val DEFAULT_REALM_ID = "com.motorola.spaces"
        private val gson = Gson()
        private const val MOTO_ACCOUNT_PACKAGE = "com.motorola.account"

        /**
         * Converts the SDK's token result into the local StInfo type. The UkiInfo and AccountInfo
         * converters below use fully qualified names because the imported SDK types share those
         * simple names.
         */
        fun STInfo.getInfo(): StInfo =
            StInfo(isStinfo, st, stTTL, errorCode)

        fun UkiInfo.getInfo(): com.motorola.billingclient.lenovoid.implementation.UkiInfo =
            com.motorola.billingclient.lenovoid.implementation.UkiInfo(
                isSuccess,
                errorcode,
                alias,
                firstName,
                lastName,
                gender
            )

        fun AccountInfo.getInfo(): com.motorola.billingclient.lenovoid.implementation.AccountInfo =
            com.motorola.billingclient.lenovoid.implementation.AccountInfo(
                isVerified,
                isBinded,
                errorMessage,
                userId,
                phoneNumber,
                userName
            )

        @JvmOverloads
        operator fun invoke(
            application: Application,
            backgroundCoroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
            realmId: String? = null,
            logger: GenericLogger = GenericLogger.androidDefaultLogger,
            logTag: String = TAG
        ): LenovoIdClient {
            // Once an instance exists, every argument is ignored and the stored client is
            // returned. Example: a second call with realmId "x" still returns the first client
            // with its original realm.
            return instance ?: LenovoIdClient(
                application, backgroundCoroutineDispatcher, realmId ?: DEFAULT_REALM_ID, logger, logTag
            ).also {
                // Only a non-null realmId triggers initialise. With null, the client keeps
                // DEFAULT_REALM_ID, LenovoIDApi.init is not called and the client is not stored.
                realmId?.let { realmId -> it.initialise(realmId) }
            }
        }

        /**
         * Falls back to the default Android logger when no client has been initialised, so static
         * code can log before setup.
         */
        val logger: GenericLogger
            get() = instance?.logger ?: GenericLogger.androidDefaultLogger
    }

    /**
     * Debug output uses the configurable logTag, while the error and info logs below use the fixed
     * TAG.
     */
    private fun debug(message: String, throwable: Throwable? = null) {
        logger.d(logTag, message, throwable)
    }


    /**
     * Maps an SDK error code string to LenovoIDError. Null gives UNKNOWN_ERROR directly, and a
     * code that LenovoIDError.invoke does not recognise also gives UNKNOWN_ERROR after the code is
     * logged.
     */
    private fun getErrorFromCode(code: String?): LenovoIDError {
        if (code == null) return LenovoIDError.UNKNOWN_ERROR
        return LenovoIDError.invoke(code) ?: LenovoIDError.UNKNOWN_ERROR.also {
            debug("Unknown error code: $code")
        }
    }

    /**
     * private function using OnUkiInfoListener as callback
     * Returns the UkiInfo of the registered user.
     * Basically calls the following native api
     * LenovoIDApi.getUkiInfo(context, OnUkiInfoListener, realmId)
     */
    private suspend fun getUkiInfo(): UkiInfo =
        suspendCoroutine { continuation ->
            LenovoIDApi.getUkiInfo(application, object : OnUkiInfoListener {
                // The coroutine stays suspended until the SDK calls onResult. The result is
                // resumed unchanged, even when isSuccess is false, so getUserDetails decides what
                // a failure means.
                override fun onResult(ukiInfo: UkiInfo?) {
                    debug("UkiInfo received, success: ${ukiInfo!!.isSuccess} with realmId $realmId")
                    continuation.resume(ukiInfo)
                }
            }, realmId)
        }

    /**
     * private function returning a LenovoIDUserInfoResult built from UkiInfo and AccountInfo
     */
    private suspend fun getUserDetails(securityToken: String): LenovoIDUserInfoResult {
        // Checks run in order and the first failure wins: an unsuccessful UkiInfo, then any
        // non-null account error message, then an unverified account. Only a verified account with
        // no error message yields Success.
        val ukiInfo = getUkiInfo()
        if (!ukiInfo.isSuccess) {
            return LenovoIDUserInfoResult.Failure(getErrorFromCode(ukiInfo.errorcode))
        }
        // getAccountInfo returns its result directly, with no callback. It runs on the calling
        // coroutine, which is the background dispatcher when reached from fetchUserDetailsAsync.
        val accountInfo: AccountInfo = LenovoIDApi.getAccountInfo(application, securityToken, realmId)
        debug("AccountInfo fetched, verified: ${accountInfo.isVerified}")
        accountInfo.errorMessage?.let { return LenovoIDUserInfoResult.Failure(getErrorFromCode(it)) }
        return if (accountInfo.isVerified) {
            LenovoIDUserInfoResult.Success(UserInfoResponse.invoke(ukiInfo, accountInfo))
        } else
            LenovoIDUserInfoResult.Failure(LenovoIDError.ACCOUNT_NOT_VERIFIED)
    }

    /**
     * Shared completion path for fetchTokenAsync and both auth pages. The result is recorded
     * first, and on success the update receiver is registered before the callback is told of
     * success.
     */
    private fun handleStInfo(stInfo: STInfo, tokenCallback: TokenCallback) {
        lastStInfo = stInfo.getInfo()
        debug("SecurityTokenInfo received, success: ${stInfo.isStinfo}")
        if (stInfo.isStinfo) {
            // RECEIVER_NOT_EXPORTED stops the receiver from getting broadcasts sent by other apps.
            application.registerReceiverCompat(
                lenovoIdUpdateReceiver,
                LenovoIDUpdateReceiver.intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
            tokenCallback.onSuccess(LenovoIdClientHandleStInfoClosure(stInfo))
        } else {
            // A failed token result is mapped through getErrorFromCode, so a null or unknown code
            // reaches the callback as UNKNOWN_ERROR.
            tokenCallback.onFailure(getErrorFromCode(stInfo.errorCode))
        }
    }

    /**
     * private function returning a security token for the registered user
     * Basically calls the following native api: getStDataInfo(
     * activity: Context,
     * realmId: String,
     * stListener: OnSTInfoListener,
     * isActivity : Boolean,
     * imp : Bundle)
     */
    private fun showAuthPage(activity: Context, tokenCallback: TokenCallback, showRegist: Boolean) {
        // Only exceptions thrown while starting the SDK request are caught here and reported as
        // UNKNOWN_ERROR. The token itself arrives later through the listener passed to
        // getStDataInfo.
        runCatching {
            val bundle = Bundle()
            bundle.putBoolean(SHOW_SIGN_UP_EXTRA_KEY, showRegist)
            // The true argument is the SDK's isActivity flag. The bundle carries the show_regist
            // flag, so the same call serves sign-in (false) and sign-up (true).
            LenovoIDApi.getStDataInfo(activity, realmId,
                { stInfo -> handleStInfo(stInfo, tokenCallback) },
                true,
                bundle
            )
        }.onFailure {
            logger.e(TAG, "Error trying to get token: $it", it)
            tokenCallback.onFailure(LenovoIDError.UNKNOWN_ERROR)
        }
    }

    /**
     * Runs getStDataInfoEx inside the client's scope. A thrown exception becomes UNKNOWN_ERROR;
     * otherwise the result goes through handleStInfo, just as a result from the sign-in page does.
     */
    override fun fetchTokenAsync(tokenCallback: TokenCallback) {
        launch {
            runCatching {
                LenovoIDApi.getStDataInfoEx(application, realmId)
            }.onFailure {
                logger.e(TAG, "Error trying to get ST Data Info: $it", it)
                tokenCallback.onFailure(LenovoIDError.UNKNOWN_ERROR)
            }.onSuccess { stInfo ->
                handleStInfo(stInfo, tokenCallback)
            }
        }
    }

    /**
     * Launches getUserDetails and forwards the sealed result. The when covers both Success and
     * Failure, so each returned result reaches either onSuccess or onFailure.
     */
    override fun fetchUserDetailsAsync(token: String, userInfoCallback: UserInfoCallback) {
        launch {
            when (val result = getUserDetails(token)) {
                is LenovoIDUserInfoResult.Success -> {
                    userInfoCallback.onSuccess(result.userInfoResponse)
                }

                is LenovoIDUserInfoResult.Failure -> {
                    userInfoCallback.onFailure(result.lenovoIDError)
                }
            }
        }
    }

    /**
     * Queried fresh on every read. It is true only when the SDK status equals LOGIN_STATUS.ONLINE,
     * so any other status counts as logged out.
     */
    override val accountStatus: Boolean
        get() {
            debug("Getting account status with $realmId")
            val loggedIn = LenovoIDApi.getStatus(application) == LOGIN_STATUS.ONLINE
            logger.d(logTag, "LenovoID user logged in $loggedIn")
            return loggedIn
        }

    /**
     * Stores this client as the shared instance, then sets the realm, reads both meta-data keys
     * and passes them to LenovoIDApi.init. Calling it again replaces the realm and runs init
     * again; the lambda only logs the values used.
     */
    override fun initialise(realmId: String) {
        instance = this
        this.realmId = realmId
        lenovoIdPublicKey = getMetaData(
            application,
            PUBLIC_KEY
        )
        lenovoIdRealmKey = getMetaData(application, REALM_KEY)
        LenovoIDApi.init(application, realmId, lenovoIdPublicKey, lenovoIdRealmKey) {
            debug("Lenovo ID initialized with {\n\t\"Realm ID\": \"$realmId\",\n\t\"Lenovo ID Public Key\": \"$lenovoIdPublicKey\",\n\t\"Lenovo ID Realm Key\": \"$lenovoIdRealmKey\"\n}")
        }
    }

    /**
     * Any NameNotFoundException from the lookup counts as unavailable, so a missing package and a
     * disabled one both return false.
     */
    override fun isMotoAccountAvailable(): Boolean {
        val isEnabled = try {
            application.packageManager.getAppInfo(MOTO_ACCOUNT_PACKAGE).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        if (!isEnabled) logger.i(TAG, "Moto account is disabled or not installed")
        else logger.i(TAG, "Moto account is enabled.")

        return isEnabled
    }

    override fun onAvatarChangeBroadcast() {
        // Iterating over a copy lets a listener remove itself inside onAvatarChange without a
        // ConcurrentModificationException.
        for (avatarChangeListener in avatarChangeListeners.toList()) avatarChangeListener.onAvatarChange()
    }

    override fun onLogoutBroadcast() {
        // The copy is taken before removeAllListeners may clear the set, so every listener
        // registered at logout time, including the one passed to signOutAsync, is still notified.
        // Example: with shouldClearListeners true and two logout listeners, both get onLogout
        // after the sets are emptied.
        val logoutListenersCopy = logoutListeners.toList()

        if (!shouldClearListeners) {
            debug("Logout complete. Keeping listeners...")
        } else {
            debug("Logout complete. All listeners removed...")
            removeAllListeners()
        }
        logoutListenersCopy.forEach {
            it.onLogout()
        }
    }

    override fun onProfileChangeBroadcast(){
        for (profileChangeListener in profileChangeListeners.toList()) profileChangeListener.onProfileChange()
    }

    /**
     * Clears all three sets and unregisters the update receiver. Unregistering a receiver that was
     * never registered throws IllegalArgumentException, which is caught and only logged.
     */
    override fun removeAllListeners() {
        profileChangeListeners.clear()
        avatarChangeListeners.clear()
        logoutListeners.clear()
        try {
            application.unregisterReceiver(lenovoIdUpdateReceiver)
        } catch (e: IllegalArgumentException) {
            debug("Update receiver was not registered")
        }
    }

    override fun removeAvatarListener(listener: AvatarChangeListener) {
        avatarChangeListeners.remove(listener)
    }

    override fun removeLogoutListener(logoutListener: LenovoIdLogoutListener) {
        logoutListeners.remove(logoutListener)
    }

    override fun removeProfileListener(listener: ProfileChangeListener) {
        profileChangeListeners.remove(listener)
    }

    override fun setOnAvatarChangeListener(avatarChangeListener: AvatarChangeListener) {
        avatarChangeListeners.add(avatarChangeListener)
    }

    override fun setOnLogoutListener(logoutListener: LenovoIdLogoutListener) {
        logoutListeners.add(logoutListener)
    }

    override fun setOnProfileChangeListener(profileChangeListener: ProfileChangeListener) {
        profileChangeListeners.add(profileChangeListener)
    }

    /**
     * Failures while opening the account page are only logged, and the caller gets no signal.
     */
    override fun showAccountPage() {
        runCatching {
            LenovoIDApi.showAccountPage(application, realmId)
        }.onFailure {
            logger.e(TAG, "Error trying to show account page: $it", it)
        }
    }

    /**
     * Passes false, so existing listeners are kept after logout.
     */
    override fun signOutAsync(logoutListener: LenovoIdLogoutListener) =
        signOutAsync(false, logoutListener)

    override fun signOutAsync(
        shouldClearListeners: Boolean,
        logoutListener: LenovoIdLogoutListener
    ) {
        // The flag is stored on the client rather than passed along, so the latest signOutAsync
        // call decides what onLogoutBroadcast does with the listeners.
        this.shouldClearListeners = shouldClearListeners
        // The listener is added before the checks and stays registered even when no logout is
        // started.
        setOnLogoutListener(logoutListener)
        launch {
            when {
                // Logout is skipped when the Moto account app is enabled or the user is already
                // offline; only the else branch calls sdkLogout. In the first two branches the
                // listener is not called here.
                isMotoAccountAvailable() -> {
                    debug("LenovoID logout discarded for Moto Account.")
                }

                !accountStatus -> {
                    debug("LenovoID logout, but it's already offline")
                }

                else -> {
                    debug("LenovoID logout started with realmId: $realmId")
                    LenovoIDApi.sdkLogout(application)
                }
            }
        }
    }

    /**
     * Same flow as showSignUpPageAsync, except that show_regist is false.
     */
    override fun showSignInPageAsync(activityContext: Context, tokenCallback: TokenCallback) {
        showAuthPage(activity = activityContext, tokenCallback = tokenCallback, showRegist = false)
    }

    override fun showSignUpPageAsync(activityContext: Context, tokenCallback: TokenCallback) {
        showAuthPage(activity = activityContext, tokenCallback = tokenCallback, showRegist = true)
    }
}
