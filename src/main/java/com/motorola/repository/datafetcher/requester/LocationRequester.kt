/*
 * Fetches locations for device ids and member ids, retrying after the server rejects specific ids.
 * requestLocations builds one mutable LocationRequestState, and tryToGetNewLocations updates it in
 * place. A success adds locations, and a resolved failure moves the rejected ids from the pending
 * lists into the removed lists. A connection failure clears connected, and any other outcome sets
 * finished. The final state is then mapped to Finished, ConnectionFailed or Success, checked in
 * that order.
 */
package com.motorola.repository.datafetcher.requester

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.api.location.LocationDataSource as LocationApi

class LocationRequester(
    private val apiInterceptor: ApiInterceptor,
    private val locationApi: LocationApi,
    private val locationFailureResolver: LocationFailureResolver
) {
    suspend fun requestLocations(
        ids: List<Long>,
        memberIds: List<Long>,
        refresh: Boolean
    ): LocationResult {
        // With nothing to query, no API call is made.
        if (ids.isEmpty() && memberIds.isEmpty()) return LocationResult.Finished

        // Copies both lists so that removing rejected ids never changes the caller's lists.
        val resultData = LocationRequestState(
            ids = ids.toMutableList(),
            memberIds = memberIds.toMutableList(),
            refresh = refresh
        )

        // Retry while nothing has been fetched yet and there are still ids left to query
        while (!resultData.finished && resultData.connected && resultData.locations.isEmpty() && (resultData.ids.isNotEmpty() || resultData.memberIds.isNotEmpty())) {
            // For example, 3 ids and 2 member ids give 5. If one member id is rejected, 4 remain
            // and the loop retries with them.
            val pendingCount = resultData.ids.size + resultData.memberIds.size
            tryToGetNewLocations(resultData)
            // Stops when a call removed nothing, such as a success or a rejection naming ids not
            // in the lists. Without this check the loop could repeat the same request forever.
            if (resultData.ids.size + resultData.memberIds.size == pendingCount) break
        }

        return when {
            // finished wins over a lost connection and over any locations already collected.
            resultData.finished -> LocationResult.Finished
            !resultData.connected -> LocationResult.ConnectionFailed
            else -> LocationResult.Success(
                familyMembersLocation = resultData.locations,
                removedMemberIds = resultData.removedMemberIds,
                removedDeviceIds = resultData.removedIds
            )
        }
    }

    suspend fun tryToGetNewLocations(state: LocationRequestState) {
        val response = apiInterceptor.intercept {
            locationApi.fetchLocations(
                ids = state.ids,
                memberIds = state.memberIds,
                refresh = state.refresh
            )
        }

        when (response) {
            is APIResult.Success -> {
                state.locations.addAll((response.response as APIResponse.FamilyMembersLocation).membersLocation)
            }

            is APIResult.Failure -> {
                // A null description skips the resolver, so the else branch marks the request
                // finished.
                val error = response.description?.let {
                    locationFailureResolver.resolve(response.extras, it)
                }

                when (error) {
                    is LocationFailure.Secondary -> {
                        // Rejected member ids leave the pending list so the retry omits them. They
                        // are also recorded so that Success can report them.
                        state.memberIds.removeAll(error.items)
                        state.removedMemberIds.addAll(error.items)
                    }

                    is LocationFailure.Primary -> {
                        // The same applies to rejected device ids, which are reported as
                        // removedDeviceIds.
                        state.ids.removeAll(error.items)
                        state.removedIds.addAll(error.items)
                    }

                    else -> {
                        state.finished = true
                    }
                }
            }

            is APIResult.ConnectionFailure -> {
                // The while condition then stops the loop, and the result is ConnectionFailed
                // unless finished is also set.
                state.connected = false
            }

            else -> {
                state.finished = true
            }
        }
    }
}
