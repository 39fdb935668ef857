/*
 * Runs a suspending request block through the interceptor's failure handling, then converts the
 * resulting APIResult into an ApiResult with the mapper.
 */
package com.motorola.repository.api

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.mapper.ApiResultMapper
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.domain.model.remote.ApiResult

class ApiRequester(
    private val mapper: ApiResultMapper,
    private val interceptor: ApiInterceptor
) {

    suspend fun request(
        apiRequest: ApiRequest? = null,
        block: suspend () -> APIResult
    ): ApiResult {
        val result = interceptor.intercept(block)

        // The mapper receives apiRequest, which is null when the caller passes none.
        return mapper.map(result, apiRequest)
    }
}
