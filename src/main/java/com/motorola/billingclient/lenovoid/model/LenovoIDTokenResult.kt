/*
 * Converts a GenericResult carrying either a TokenResponse or a LenovoIDError into the sealed
 * LenovoIDTokenResult, so callers can branch with an exhaustive when over Success and Failure.
 */
package com.motorola.billingclient.lenovoid.model

import com.motorola.billingclient.generics.GenericResult
import com.motorola.billingclient.lenovoid.errors.LenovoIDError

sealed class LenovoIDTokenResult {

    data class Success internal constructor(val tokenResponse: TokenResponse) : LenovoIDTokenResult()

    data class Failure internal constructor(val lenovoIDError: LenovoIDError) : LenovoIDTokenResult()

    companion object {
        fun GenericResult<TokenResponse, LenovoIDError>.getTokenResult(): LenovoIDTokenResult =
            when (this) {
                is GenericResult.Success -> Success(success)
                is GenericResult.Failure -> Failure(failure)
            }

        /**
         * Exposed to Java as tokenResultOf, where extension syntax is awkward; it only delegates
         * to the extension above.
         */
        @JvmName("tokenResultOf")
        fun getTokenResult(result: GenericResult<TokenResponse, LenovoIDError>): LenovoIDTokenResult =
            result.getTokenResult()
    }
}
