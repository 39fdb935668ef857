/*
 * The kind of call an ApiRequester runs, which decides how its raw result reads in the domain:
 * by default a success carries its response and a failure becomes an Error with the HTTP code.
 */
package com.motorola.repository.api

import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.domain.model.remote.ApiResult

open class ApiRequest {

    open fun onSuccess(response: Any?): ApiResult = ApiResult.Success(response)

    open fun onFailure(failure: APIResult.Failure): ApiResult =
        when (failure.code) {
            HTTP_UNAVAILABLE -> ApiResult.Unavailable(failure.code)
            else -> ApiResult.Error(failure.code, failure.description)
        }

    private companion object {
        const val HTTP_UNAVAILABLE = 503
    }
}
