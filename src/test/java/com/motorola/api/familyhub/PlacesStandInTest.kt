/*
 * Saves a home place through RemoteApi after StandInGraph.logIn, then lists the places and tries
 * to save the same place again. The second save must fail with locationAlreadyExists, because a
 * place's name is taken once it is saved.
 */
package com.motorola.api.familyhub

import com.motorola.api.StandInGraph
import com.motorola.repository.model.Address
import com.motorola.repository.model.Coordinates
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceType
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.repository.RemoteApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A saved place is listed; a second place of the same name comes back as locationAlreadyExists. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class PlacesStandInTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun aSavedPlaceIsListedAndItsNameIsTaken() = runBlocking {
        val koin = StandInGraph.start()
        StandInGraph.logIn(koin)
        val places = koin.get<RemoteApi>()
        // The same Place value is sent twice below, so the second request has the name of the
        // first.
        val home = Place(0, PlaceType.HOME, "Home", Address("Rua A", null, "1", null, "Porto", null, "PT", "4000", Coordinates(41.1, -8.6)))

        assertTrue((places.createPlace(home) as APIResult.Success).response is APIResponse.NewPlace)
        val listed = (places.getPlacesWithAlerts() as APIResult.Success).response as APIResponse.PlacesWithAlerts
        // A fresh account has no places, so after one save exactly one is listed.
        assertEquals(1, listed.places.size)
        assertEquals("locationAlreadyExists", (places.createPlace(home) as APIResult.Failure).description)
    }
}
