/*
 * The result the app's repositories and use cases get from a server call: a Success carrying the
 * mapped response, or a Failure. Every failure is an Error; the callers tell the kinds apart.
 */
package com.motorola.spaces.domain.model.remote

sealed class ApiResult {

    /** The call succeeded; [response] is the mapped body (an [APIResponse] or null). */
    open class Success(val response: Any? = null) : ApiResult() {
        val data: Any?
            get() = response

        override fun toString(): String = "Success(response=$response)"
    }

    /** An invitation was sent, resent or cancelled. */
    object InviteSuccess : Success()

    sealed class Failure : ApiResult()

    /** A failed call, with the HTTP [code] when the server answered. */
    open class Error(val code: Int? = null, val message: String? = null) : Failure() {
        override fun toString(): String = "${javaClass.simpleName}(code=$code, message=$message)"
    }

    /** The server could not be reached. */
    open class NetworkError : Error()

    object ApiResultNetworkError : NetworkError()

    /** The server answered with an error body; [errors] holds the errors mapped from it. */
    class ApiResultError(
        val errors: List<Any> = emptyList(),
        code: Int? = null,
        message: String? = null
    ) : Error(code, message)

    /** The service is not available for this user or device. */
    class Unavailable(code: Int? = null) : Error(code)

    class AuthServerError(code: Int? = null, message: String? = null) : Error(code, message)

    /** The call failed inside the app, before or after the server answered. */
    class InternalError(message: String? = null) : Error(message = message)

    /** No token to send with the call. */
    object MissingToken : Error()

    class MissingParameter(val parameterName: String) : Error()
}
