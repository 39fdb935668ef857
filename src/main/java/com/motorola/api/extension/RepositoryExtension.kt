package com.motorola.api.extension

import android.util.Log
import com.motorola.repository.model.remote.APIResult
import com.motorola.api.mapper.ResponseMapper
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

internal val errorBody: ResponseBody get() = "{\"error\":{\"code\":404,\"description\":\"UrlOrAuthorizationMissing\"}}"
    .toResponseBody(null)

// Maps the error body to a failure, falling back to a failure carrying only the HTTP code.
fun Response<*>.buildErrorResponse(mapper: ResponseMapper?): APIResult.Failure {
    var errorResponse: APIResult.Failure? = null
    try {
        errorResponse = errorBody()?.let { body -> mapper?.map(body) } as APIResult.Failure?
    } catch (runtimeException: RuntimeException) {
        Log.e(
            "SP.Spaces",
            "Fail to map error body. error=${runtimeException.message} ",
            runtimeException
        )
    } catch (exception: Exception) {
        Log.e(
            "SP.Spaces",
            "buildErrorResponse unmapped exception = " +
                    "${exception.cause} - ${exception.message}"
        )
    }
    return errorResponse ?: APIResult.Failure(raw().code)
}

// The same, called with the response as first argument.
@JvmName("buildErrorResponseOf")
fun buildErrorResponse(response: Response<*>, mapper: ResponseMapper?): APIResult.Failure =
    response.buildErrorResponse(mapper)


// A request that yields no response is turned into a 404 error response.
fun <T : Any> (suspend () -> Response<T>?).safeRequest(): suspend () -> Response<T>? =
    suspend {
        invoke() ?: Response.error<T>(404, errorBody)
    }

// The same, called with the request as argument: safeRequest { ... }.
@JvmName("safeRequestOf")
fun <T> safeRequest(request: suspend () -> Response<out T>?): suspend () -> Response<out T> =
    suspend { request() ?: Response.error<T>(404, errorBody) }
