/*
 * Keeps the locally stored places and alerts in step with the server, but only for a member whose
 * role is Admin or Root. start checks the role, launches a first fetch and registers an observer:
 * its change callback refetches, and its delete callback removes one place locally. Each fetch
 * runs in a coroutine on the IO scope and goes through the interceptor under the mutex that guards
 * lastRequestTime. The store is then reconciled from the result.
 */
package com.motorola.repository.datafetcher

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.core.model.MemberRole
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.database.datasource.PlaceAlertDataSource
import com.motorola.repository.repository.RemoteApi as PlacesRemoteSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.motorola.repository.datafetcher.PlacesObserverRegistry as ObserverRegistry
import com.motorola.repository.datafetcher.PlacesObserver

class PlacesFetcher(
    private val interceptor: ApiInterceptor,
    private val remoteSource: PlacesRemoteSource,
    private val repository: PlaceAlertDataSource,
    private val placeSubscriptions: ObserverRegistry,
    private val memberSource: FamilyMemberDataSource
) {

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the time the last request finished; starting at 0 lets the first request through.
     */
    private var lastRequestTime = 0L
    private val mutex = Mutex()

    private var started = false

    private val placesObserver = object : PlacesObserver {
        override fun onPlacesChanged() {
            fetchPlaces()
        }

        override fun onPlaceDeleted(placeId: Long) {
            scope.launch {
                repository.deletePlace(placeId)
            }
        }
    }

    // Skips the request when another one has completed after this call began.
    private suspend fun requestPlaces(): APIResult? {
        val newRequestTime = System.currentTimeMillis()

        var result: APIResult? = null

        // The lock is held across the network call, so concurrent fetches queue here, and one that
        // waited behind a finished request returns null.
        mutex.lock()
        try {
            if (newRequestTime > lastRequestTime) {
                result = interceptor.intercept { remoteSource.fetch() }

                // Stamped after the call returns, so any request that started during this call is
                // skipped.
                lastRequestTime = System.currentTimeMillis()
            }
        } finally {
            mutex.unlock()
        }

        return result
    }

    fun fetchPlaces() {
        scope.launch {
            val result = requestPlaces()

            // A null result from a skipped request falls into the else branch and leaves the store
            // unchanged.
            when (result) {
                is APIResult.Success -> {
                    val response = result.response as APIResponse.PlacesWithAlerts

                    // first() takes a single snapshot of the stored places rather than collecting
                    // the flow.
                    val currentPlacesIds = repository.places().first().map {
                        it.id
                    }

                    val serverPlacesIds = response.places.map {
                        it.id
                    }

                    // For example, stored ids [1,2,3] and server ids [2,3,4] give [1] to delete,
                    // and 4 arrives through savePlaces below.
                    val placesToDeleteIds = currentPlacesIds - serverPlacesIds.toSet()

                    repository.deleteByIds(placesToDeleteIds)

                    repository.savePlaces(response.places)
                    repository.saveAlerts(response.alerts)
                }
                is APIResult.Failure -> {
                    // Only this exact description clears the store; any other failure leaves the
                    // stored data as it is.
                    val placesNotFound = result.description == "locationOrAddressNotFound"
                    if (placesNotFound) {
                        repository.clearAll()
                    }
                }
                is APIResult.ConnectionFailure -> {
                    // Waits 30 seconds, then launches a new fetch, and repeats for as long as
                    // connection failures continue.
                    delay(30000)
                    fetchPlaces()
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    suspend fun isOwnerAdmin(): Boolean {
        val currentMember = memberSource.currentMember()
        val roles = setOf(MemberRole.Admin, MemberRole.Root)

        // When there is no current member, the result is false.
        return currentMember != null && roles.contains(currentMember.memberRole)
    }

    suspend fun start() {
        if (started) {
            return
        }

        // A non-admin leaves started false, so a later start call checks the role again.
        if (isOwnerAdmin()) {
            started = true
            fetchPlaces()
            placeSubscriptions.observers.add(placesObserver)
        }
    }
}
