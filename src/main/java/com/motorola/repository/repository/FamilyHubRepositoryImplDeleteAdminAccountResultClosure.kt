/*
 * Wraps a remote delete-admin request for one id as a suspend function that returns the remote
 * APIResult as is.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResult

internal class FamilyHubRepositoryImplDeleteAdminAccountResultClosure(
    private val repository: FamilyHubRepositoryImpl,
    private val id: Long,
) : suspend () -> APIResult {
    override suspend fun invoke(): APIResult =
        repository.remoteDataSource.deleteAdmin(id)
}
