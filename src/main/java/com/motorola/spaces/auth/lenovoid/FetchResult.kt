// Result of asking the app's Lenovo ID client for a token: the token and its lifetime, or the Lenovo ID error.
package com.motorola.spaces.auth.lenovoid

import com.motorola.billingclient.lenovoid.errors.LenovoIDError

sealed class FetchResult {
    data class Token(val accessToken: String, val expiresIn: String?)

    data class TokenSuccess(val data: Token) : FetchResult()

    data class TokenFailure(val error: LenovoIDError) : FetchResult()
}
