package com.motorola.billingclient.lenovoid

import android.content.Context

import com.motorola.billingclient.generics.GenericCallback
import com.motorola.billingclient.generics.GenericResult
import com.motorola.billingclient.lenovoid.errors.LenovoIDError
import com.motorola.billingclient.lenovoid.listeners.LenovoIdLogoutListener
import com.motorola.billingclient.lenovoid.listeners.TokenCallback
import com.motorola.billingclient.lenovoid.listeners.UserInfoCallback
import com.motorola.billingclient.lenovoid.model.LenovoIDTokenResult
import com.motorola.billingclient.lenovoid.model.LenovoIDUserInfoResult
import com.motorola.billingclient.lenovoid.model.TokenResponse
import com.motorola.billingclient.lenovoid.model.UserInfoResponse

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Provides the access token and user ID upon success from LenovoId server.
 *
 * Returns [LenovoIDTokenResult] which reflects result of token fetch API call.
 */
suspend fun LenovoIDClient.fetchToken(): LenovoIDTokenResult {
    val genericResult: GenericResult<TokenResponse, LenovoIDError> =
        suspendCoroutine { continuation ->
            fetchTokenAsync(object : TokenCallback, GenericCallback<TokenResponse, LenovoIDError>
                by continuation.callback {})
        }

    return LenovoIDTokenResult.getTokenResult(genericResult)
}

/**
 * Provides the Email, FirstName, LastName, and UserID of logged-in Lenovo Account.
 *
 * Returns [LenovoIDUserInfoResult] which reflects result of user info fetch API call.
 *
 * @param [realmId] realm to fetch user details for.
 */
suspend fun LenovoIDClient.fetchUserDetails(realmId: String): LenovoIDUserInfoResult {
    val genericResult: GenericResult<UserInfoResponse, LenovoIDError> =
        suspendCoroutine { continuation ->
            fetchUserDetailsAsync(realmId, object : UserInfoCallback, GenericCallback<UserInfoResponse, LenovoIDError>
                by continuation.callback {})
        }

    return LenovoIDUserInfoResult.getUserInfoResult(genericResult)
}

/**
 * Callback that resumes this continuation with the received result.
 */
val <Success, Failure> Continuation<GenericResult<Success, Failure>>.callback: GenericCallback<Success, Failure>
    get() = object : GenericCallback<Success, Failure> {
        override fun onFailure(failure: Failure) {
            this@callback.resume(GenericResult.Failure(failure))
        }

        override fun onSuccess(success: Success) {
            this@callback.resume(GenericResult.Success(success))
        }
    }

/**
 * Launch the Lenovo Account SignIn UI to complete the SignIn process and provides the
 * access token upon success called.
 *
 * Returns [LenovoIDTokenResult] which reflects result of token fetch API call.
 */
suspend fun LenovoIDClient.showSignInPage(activityRef: Context): LenovoIDTokenResult {
    val genericResult: GenericResult<TokenResponse, LenovoIDError> =
        suspendCoroutine { continuation ->
            showSignInPageAsync(activityRef, object : TokenCallback, GenericCallback<TokenResponse, LenovoIDError>
                by continuation.callback {})
        }

    return LenovoIDTokenResult.getTokenResult(genericResult)
}

/**
 * Launch the Lenovo Account SignUp UI to complete the SignUp process and provides the
 * access token upon success called.
 *
 * Returns [LenovoIDTokenResult] which reflects result of token fetch API call.
 */
suspend fun LenovoIDClient.showSignUpPage(activityRef: Context): LenovoIDTokenResult {
    val genericResult: GenericResult<TokenResponse, LenovoIDError> =
        suspendCoroutine { continuation ->
            showSignUpPageAsync(activityRef, object : TokenCallback, GenericCallback<TokenResponse, LenovoIDError>
                by continuation.callback {})
        }

    return LenovoIDTokenResult.getTokenResult(genericResult)
}

/**
 * Listener that forwards a [GenericResult] to this callback.
 */
val <SuccessType, FailureType> GenericCallback<SuccessType, FailureType>.resultListener:
        (GenericResult<SuccessType, FailureType>) -> Unit
    get() = { result ->
            if (result is GenericResult.Success<out SuccessType>) {
                onSuccess(result.success)
            } else if (result is GenericResult.Failure<out FailureType>) {
                onFailure(result.failure)
            }
}

/**
 * Remove the Lenovo Account authentication
 */
suspend fun LenovoIDClient.signOut(clearLocalDataOnly : Boolean = false) {
    return suspendCoroutine { continuation ->
        val isResumed = AtomicBoolean(false)

        signOutAsync(
            clearLocalDataOnly,
            object : LenovoIdLogoutListener {
                override fun onLogout() {
                    if (isResumed.compareAndSet(false,true))
                        continuation.resume(Unit)
            }
        })
    }
}
