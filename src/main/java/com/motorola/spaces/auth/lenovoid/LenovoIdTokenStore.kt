// Turns the billing client's Lenovo ID token result into the app client's FetchResult.
package com.motorola.spaces.auth.lenovoid

import com.motorola.billingclient.lenovoid.model.LenovoIDTokenResult

class LenovoIdTokenStore {
    fun toFetchResult(result: LenovoIDTokenResult): FetchResult =
        when (result) {
            is LenovoIDTokenResult.Success ->
                FetchResult.TokenSuccess(FetchResult.Token(result.tokenResponse.lenovoIdToken, result.tokenResponse.tokenTTL))
            is LenovoIDTokenResult.Failure -> FetchResult.TokenFailure(result.lenovoIDError)
        }
}
