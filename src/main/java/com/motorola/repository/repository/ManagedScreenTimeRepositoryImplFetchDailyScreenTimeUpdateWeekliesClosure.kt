/*
 * Adapts the repository's apiSource.updateWeeklies(null) call into a suspend lambda that returns
 * whatever it yields.
 */
package com.motorola.repository.repository

internal class ManagedScreenTimeRepositoryImplFetchDailyScreenTimeUpdateWeekliesClosure(
    private val repository: ManagedScreenTimeRepositoryImpl
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = repository.apiSource.updateWeeklies(null)

}
