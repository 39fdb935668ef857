/*
 * Wraps one remote persistFCMToken call as an argument-free suspending function and returns its
 * result unchanged.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult

internal class FamilyHubRepositoryImplPersistFCMTokenClosure2(
    private val repository: FamilyHubRepositoryImpl,
    private val limitTime: Long?,
    private val token: String,
    private val forceAdult: Boolean,
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        // Argument order is token, limitTime, forceAdult; a null limitTime is passed as is.
        return repository.remoteDataSource.persistFCMToken(token, limitTime, forceAdult)
    }
}
