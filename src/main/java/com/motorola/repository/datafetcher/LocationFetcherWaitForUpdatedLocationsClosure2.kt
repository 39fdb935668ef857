/*
 * Suspend block that collects the location cache's member-location flow with an
 * UpdatedLocationsCollector, giving it the shared pending ids, both callbacks, both scopes and the
 * fetcher.
 */
package com.motorola.repository.datafetcher

import com.motorola.repository.model.MemberLocation
import kotlinx.coroutines.CoroutineScope

internal class LocationFetcherWaitForUpdatedLocationsClosure2(
    private val fetcher: LocationFetcher,
    private val ids: MutableList<Long>,
    private val onEmit: suspend (List<MemberLocation>) -> Unit,
    private val onError: suspend (Throwable?) -> Unit,
    private val outerScope: CoroutineScope,
    private val innerScope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // collect suspends while the flow runs; the collector shrinks the mutable ids list and
        // cancels the scopes it was given once that list is empty.
        fetcher.locationCache.getMembersLocationFlow().collect(
            UpdatedLocationsCollector(ids, onEmit, outerScope, onError, innerScope, fetcher),
        )
    }
}
