/*
 * Runs as a suspend block that passes the captured member id to the fetcher's fetchMember, without
 * using the scope argument.
 */
package com.motorola.repository.datafetcher

import kotlinx.coroutines.CoroutineScope

internal class FamilyMemberFetcherFamilyChangeObserverOnFamilyMemberUpdatedClosure1x1(
    private val fetcher: FamilyMemberFetcher,
    private val memberId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fetcher.fetchMember(memberId)
    }
}
