// The admin's app keeps the family's places as the server has them: fetched when the fetcher starts, and a place deleted
// on the server leaves the local list when the places are said to have changed.
package com.motorola.spaces.presentation.places

import com.motorola.api.StandInGraph
import com.motorola.repository.datafetcher.PlacesFetcher
import com.motorola.repository.datafetcher.PlacesObserverRegistry
import com.motorola.repository.model.Address
import com.motorola.repository.model.Coordinates
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceType
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.repository.RemoteApi
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class PlacesFetcherTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun serverPlacesAreFetchedAndDeletedOnesLeave() = runBlocking {
        val koin = StandInGraph.start()
        StandInGraph.logIn(koin)
        // Its result is discarded. It runs after login and before the fetcher starts.
        koin.get<FamilyRepository>().getMembers()
        val server = koin.get<RemoteApi>()
        // Passed with id 0. The server's id for the place comes back from createPlace.
        val park = Place(0, PlaceType.OTHER, "Park", Address(null, null, null, "Parque", "Porto", null, null, null, Coordinates(41.15, -8.63)))
        // Created directly on the server, not through the repository, so the place can reach the
        // local list only through the fetcher.
        val parkId = ((server.createPlace(park) as APIResult.Success).response as APIResponse.NewPlace).placeId
        val places = koin.get<AddressRepository>()

        koin.get<PlacesFetcher>().start()
        // Polls the local list every 100 ms until it equals [expected]. withTimeout throws
        // TimeoutCancellationException after 10 seconds.
        suspend fun savedNames(expected: List<String>) = withTimeout(10_000) {
            var names = places.getSavedPlaces().first().map { it.name }
            while (names != expected) { delay(100); names = places.getSavedPlaces().first().map { it.name } }
            names
        }
        // Park appears in the local list only through the fetch that start makes.
        assertEquals(listOf("Park"), savedNames(listOf("Park")))

        server.deletePlace(parkId)
        // Told after the server delete, so the fetcher's next read no longer finds Park.
        koin.get<PlacesObserverRegistry>().onPlacesChanged()
        assertEquals(emptyList<String>(), savedNames(emptyList()))
    }
}
