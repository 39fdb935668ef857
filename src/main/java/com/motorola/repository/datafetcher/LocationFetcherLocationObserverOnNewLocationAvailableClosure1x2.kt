/*
 * Suspend block that asks the fetcher for locations with false as the third argument, passing
 * memberId in the first list when present and otherwise fallbackId in the second.
 */
package com.motorola.repository.datafetcher

import kotlinx.coroutines.CoroutineScope

internal class LocationFetcherLocationObserverOnNewLocationAvailableClosure1x2(
    private val memberId: Long?,
    private val fetcher: LocationFetcher,
    private val fallbackId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Only one list is ever non-empty, e.g. memberId 7 gives ([7], []) and null gives ([],
        // [fallbackId]).
        if (memberId != null) {
            fetcher.requestLocations(listOf(memberId), emptyList(), false)
        } else {
            fetcher.requestLocations(emptyList(), listOf(fallbackId), false)
        }
    }
}
