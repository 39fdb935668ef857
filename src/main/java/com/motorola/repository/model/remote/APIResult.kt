// Outcome of a call to one of the app's servers, before the repositories turn it into domain results.
package com.motorola.repository.model.remote

sealed class APIResult {

    // A 2xx answer; response holds what the response mapper made of the body (null when none is expected).
    data class Success(val response: Any? = null) : APIResult() {
        val value: Any? get() = response
        val data: Any? get() = response
    }

    // An error answer: the HTTP or error-body code, the error description and, for some calls, the ids it names.
    data class Failure(
        val code: Int,
        val description: String? = null,
        val extras: List<Long>? = null,
    ) : APIResult()

    // The device had no connection, so the request was not sent.
    object ConnectionFailure : APIResult()

    // The session could not be refreshed after an authorization failure.
    object LoginExpiration : APIResult()
}
