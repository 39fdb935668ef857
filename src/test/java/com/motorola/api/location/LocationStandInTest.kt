/*
 * Sends a location for the signed-in member and reads it back through LocationDataSource, then
 * asks for it together with an id outside the family. The request with the unknown id fails as a
 * whole, and its extras list the unknown ids.
 */
package com.motorola.api.location

import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.Location
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A location this member sent comes back as its last location; a member outside the family is named in the error. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class LocationStandInTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun sentLocationComesBackAndUnknownMembersAreNamed() = runBlocking {
        val koin = StandInGraph.start()
        val hub = StandInGraph.logIn(koin)
        // single() relies on the signed-in member being the only one right after logIn, and it
        // throws if there is more than one.
        val me = ((hub.getFamilyMembers() as APIResult.Success).response as APIResponse.FamilyMembers).members.single().id
        val locations = koin.get<LocationDataSource>()

        assertEquals(APIResult.Success(null), locations.sendCurrentLocation(Location(41.1, -8.6, accuracy = 5f, time = 1000L)))
        val answer = (locations.getFamilyMembersLocation(emptyList(), listOf(me), false) as APIResult.Success).response
        val location = (answer as APIResponse.FamilyMembersLocation).membersLocation.single().location!!
        // The read-back is compared as a pair, so latitude and longitude must both match what was
        // sent.
        assertEquals(41.1 to -8.6, location.latitude to location.longitude)

        // Mixing a real member with 999_999 fails the whole request rather than returning the
        // known member's location.
        val failure = locations.getFamilyMembersLocation(emptyList(), listOf(me, 999_999L), false) as APIResult.Failure
        assertEquals("familyMemberNotFound", failure.description)
        // extras carries the ids the hub could not find, here only the unknown one.
        assertEquals(listOf(999_999L), failure.extras)
    }
}
