/*
 * Flow collector that keeps, from each cache snapshot, fresh locations of members still in the
 * shared ids list, emits them, removes those members from ids, and cancels both scopes once none
 * remain.
 */
package com.motorola.repository.datafetcher

import com.motorola.repository.model.MemberLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class UpdatedLocationsCollector(
    private val ids: MutableList<Long>,
    private val onEmit: suspend (List<MemberLocation>) -> Unit,
    private val outerScope: CoroutineScope,
    private val onError: suspend (Throwable?) -> Unit,
    private val innerScope: CoroutineScope,
    private val fetcher: LocationFetcher,
) : kotlinx.coroutines.flow.FlowCollector<List<MemberLocation>> {
    override suspend fun emit(value: List<MemberLocation>) {
        // Example: ids [1, 2] and a snapshot with fresh 1 and stale 2 yields [1], leaving ids as
        // [2].
        val updatedLocations = value.filter { location -> location.familyMemberId in ids }.filter { location ->
            fetcher.isFresh(location.location)
        }
        if (updatedLocations.isNotEmpty()) {
            ids.removeAll(updatedLocations.map { it.familyMemberId })
            onEmit(updatedLocations)
        }

        // Checked on every snapshot, so an ids list already empty ends at the first emission.
        if (ids.isEmpty()) {
            outerScope.cancel()
            onError(null)
            innerScope.cancel()
        }
    }
}
