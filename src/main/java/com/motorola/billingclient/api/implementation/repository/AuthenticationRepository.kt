/*
 * Obtains a Lenovo ID token and trades it for a billing token through the authentication server's
 * signIn call. getLenovoIdToken fetches and caches the Lenovo token. getBillingClientResult and
 * getBillingToken sign in with that token once and cache the status message together with the
 * response, and getLastUserId reads from that cache. Once a cache holds a value, later calls
 * return it whatever token they pass. The blocking network call runs on defaultDispatcher, and
 * each sign-in builds its own Retrofit service and OkHttp client.
 */
package com.motorola.billingclient.api.implementation.repository

import android.app.Application
import com.google.gson.Gson
import com.motorola.billingclient.api.implementation.api.AuthenticationApi
import com.motorola.billingclient.api.implementation.remote.BillingTokenRequest
import com.motorola.billingclient.api.implementation.remote.BillingTokenResponse
import com.motorola.billingclient.environment.EnvironmentManager
import com.motorola.billingclient.generics.GenericLogger
import com.motorola.billingclient.lenovoid.LenovoIDClient
import com.motorola.billingclient.lenovoid.fetchToken
import com.motorola.billingclient.lenovoid.model.LenovoIDTokenResult
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Passing a different dispatcher moves both this scope and the sign-in work in signInBilling onto
 * it.
 */
internal open class AuthenticationRepository(
    private val application: Application,
    private val logger: GenericLogger = GenericLogger.androidDefaultLogger,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScope by CoroutineScope(defaultDispatcher) {

    private val packageName: String = application.packageName

    /**
     * A getter, not a stored value: each read resolves the base URL through ServerOverride.apply
     * and builds a new service over a new client.
     */
    private val apiAuthentication: AuthenticationApi
        get() = Retrofit.Builder()
            .baseUrl(com.motorola.api.http.ServerOverride.apply(EnvironmentManager.getAuthenticationUrl(application)))
            .client(clientAuthentication)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthenticationApi::class.java)

    /**
     * Also rebuilt on each read; connect, read and write each time out after SIGN_IN_TIMEOUT,
     * which is 50 seconds.
     */
    private val clientAuthentication: OkHttpClient
        get() {
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.connectTimeout(SIGN_IN_TIMEOUT, TimeUnit.SECONDS)
            okHttpClient.readTimeout(SIGN_IN_TIMEOUT, TimeUnit.SECONDS)
            okHttpClient.writeTimeout(SIGN_IN_TIMEOUT, TimeUnit.SECONDS)
            return okHttpClient.build()
        }

    /**
     * Looked up on each read, so the log line and the signIn call in signInBilling fetch it
     * separately.
     */
    private val realmId: String
        get() = LenovoIDClient.getLenovoIdClient(application).realmId

    /**
     * A null here, whether nothing was fetched yet or the last fetch failed, makes
     * getLenovoIdToken fetch again.
     */
    private var lastLenovoToken: String? = null
    /**
     * Set after every attempt, failures included, where the pair holds the error message and a
     * null response.
     */
    private var lastBillingTokenResult: Pair<String, BillingTokenResponse?>? = null

    private suspend fun signInBilling(lenovoToken: String): Pair<String, BillingTokenResponse?> {
        logger.d(TAG, "Sign in with lenovo token on realmId \"$realmId\"")
        // call.execute() blocks, so the request runs inside withContext on defaultDispatcher and
        // not on the caller's thread.
        val billingTokenResult = withContext(defaultDispatcher) {
            val billingTokenRequest = BillingTokenRequest(packageName = packageName)
            val call = apiAuthentication.signIn(lenovoToken, realmId, billingTokenRequest)

            // The serialized request only feeds the logs; if serialization fails, requestString is
            // null and sign-in goes on.
            val requestString = runCatching {
                gson.toJson(call.request())
            }.onFailure {
                logger.e(TAG, "Cannot create signIn request with ", it)
            }.getOrNull()

            // Any thrown failure is logged and becomes a null response, which the else branch
            // treats like an HTTP error.
            val response = runCatching {
                logger.d(TAG, "Sign in request $requestString")
                call.execute()
            }.onFailure {
                logger.e(TAG, "Request $requestString to sign in failed: ", it)
            }.getOrNull()

            val statusMessage: String
            val billingTokenResponse: BillingTokenResponse?
            when {
                // A 2xx status with a null body still takes this branch and yields a null
                // BillingTokenResponse.
                response?.isSuccessful == true -> {
                    billingTokenResponse = response.body()
                    statusMessage = "Sign in with request $requestString response body: ${gson.toJson(billingTokenResponse)}"
                }
                else -> {
                    billingTokenResponse = null
                    // When the request threw, there is no response, so the message ends with
                    // "error: null".
                    val errorBody = response?.errorBody()?.getErrorString(logger)
                    statusMessage = "Sign in with request $requestString and error: $errorBody"
                }
            }
            logger.d(TAG, statusMessage)
            statusMessage to billingTokenResponse
        }
        lastBillingTokenResult = billingTokenResult
        return billingTokenResult
    }

    suspend fun getBillingClientResult(lenovoToken: String): Pair<String, BillingTokenResponse?> {
        // A cached failure is returned too, so lenovoToken is used only on the first call.
        return lastBillingTokenResult ?: signInBilling(lenovoToken)
    }

    suspend fun getBillingToken(lenovoToken: String): String? {
        return getBillingClientResult(lenovoToken).second?.billingToken
    }

    fun getLastUserId(): Long? {
        return lastBillingTokenResult?.second?.userId
    }

    /**
     * Get Lenovo Id token
     *
     * @return token or null on error
     */
    suspend fun getLenovoIdToken(): String? {
        lastLenovoToken?.let { return it }

        val lenovoIdClient: LenovoIDClient = LenovoIDClient.getLenovoIdClient(application)
        val lenovoIDTokenResult: LenovoIDTokenResult = lenovoIdClient.fetchToken()
        // Any non-Success result, or a Success without a token, yields and caches null.
        val token = (lenovoIDTokenResult as? LenovoIDTokenResult.Success)?.tokenResponse?.lenovoIdToken
        lastLenovoToken = token
        return token
    }

    companion object {
        private val gson: Gson = Gson()

        private const val TAG = "AuthenticationRepository"
        private const val SIGN_IN_TIMEOUT = 50L

        /**
         * Reads the body text; any read failure is logged and turned into null so the caller can
         * still build its message.
         */
        fun ResponseBody.getErrorString(logger: GenericLogger): String? {
            return kotlin.runCatching {
                string()
            }.onFailure {
                logger.e(TAG, "Could not parse error body to string: $this", it)
            }.getOrNull()
        }
    }
}
