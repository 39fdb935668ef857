package com.motorola.repository.model.remote

import com.motorola.repository.model.remote.lenovoidauth.TokenResponse
import com.motorola.billingclient.lenovoid.errors.LenovoIDError

/**
 * This class will represent all the possible returns we can get when requesting a new tokenResponse.
 */
sealed class LenovoIDTokenResult {

    data class Success(val tokenResponse: TokenResponse) : LenovoIDTokenResult()
    data class Failure(val lenovoIDError: LenovoIDError) : LenovoIDTokenResult()
}
