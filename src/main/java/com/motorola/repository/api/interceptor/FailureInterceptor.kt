package com.motorola.repository.api.interceptor

import com.motorola.repository.model.remote.APIResult

/**
 * Interface for handling failures during API calls.
 *
 * This interface defines how to intercept and potentially recover from API failures,
 * particularly focusing on unauthorized errors.
 */
interface FailureInterceptor {
    /**
     * Recovers from a failure by re-executing the provided action.
     *
     * @param action The action to re-execute, which should return an [APIResult].
     * @return The result of the action execution, an [APIResult].
     */
    suspend fun recoverFromFailure(action: suspend () -> APIResult) : APIResult

    /**
     * Checks if the given failure is an unauthorized failure.
     *
     * @param failure The [APIResult.Failure] to check.
     * @return True if the failure is an unauthorized failure, false otherwise.
     */
    suspend fun isUnauthorized(failure: APIResult.Failure): Boolean

    /**
     * Intercepts a failure and attempts to recover from it if it's an unauthorized failure.
     *
     * @param failure The [APIResult.Failure] to intercept.
     * @param action The action to re-execute if the failure needs to be recovered from.
     * @return The result of the interception, either null if the failure is not unauthorized or the recovered result, an [APIResult].
     */
    suspend fun intercept(
        failure: APIResult.Failure,
        action: suspend () -> APIResult
    ): APIResult? {
        return if (isUnauthorized(failure)) {
            recoverFromFailure(action)
        } else null
    }
}
