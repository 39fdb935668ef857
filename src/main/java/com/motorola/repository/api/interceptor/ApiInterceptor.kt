/*
 * Runs the request block once; on Failure, each FailureInterceptor in list order gets the failure
 * and the block, and the first non-null result replaces it.
 */
package com.motorola.repository.api.interceptor

import android.util.Log
import com.motorola.repository.model.remote.APIResult

/**
 * Class that intercepts request calls, and redirect their result to the FailureInterceptors to mitigate failures.
 */
class ApiInterceptor(private val failureInterceptors: List<FailureInterceptor>) {

    suspend fun intercept(block: suspend () -> APIResult): APIResult {

        val apiResponse = block.invoke()

        if (apiResponse is APIResult.Failure) {

            var failResponse: APIResult? = null
            // With an empty list, failResponse stays null and the original failure is returned.
            for (interceptor in failureInterceptors) {
                failResponse = interceptor.intercept(apiResponse, block)

                if (failResponse != null) break
            }

            // Logs only when an interceptor supplied a replacement result.
            if (failResponse != null) {
                Log.e("SP.Spaces", "request, fail: result=$apiResponse, failResponse=$failResponse")
            }

            return failResponse ?: apiResponse
        }

        return apiResponse
    }
}
