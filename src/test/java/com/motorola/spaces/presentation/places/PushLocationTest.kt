// Location push messages through the app's messaging service: a member's new location is fetched by the location fetcher,
// and a place created or deleted on the server reaches the admin's saved places through the places fetcher.
package com.motorola.spaces.presentation.places

import com.google.firebase.messaging.RemoteMessage
import com.motorola.api.StandInGraph
import com.motorola.api.location.LocationDataSource
import com.motorola.api.waitFor
import com.motorola.repository.datafetcher.LocationFetcher
import com.motorola.repository.datafetcher.PlacesFetcher
import com.motorola.repository.model.Address
import com.motorola.repository.model.Coordinates
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceType
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.Location
import com.motorola.repository.model.remote.PairingCodeVerificationBody
import com.motorola.repository.repository.LocationRepository
import com.motorola.repository.repository.RemoteApi
import com.motorola.repository.repository.TokenStore
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.manager.service.firebase.SpacesFirebaseMessagingService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class PushLocationTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun locationPushesReachTheLocationAndPlacesFetchers() {
        val koin = StandInGraph.start()
        // logIn is a suspend call, so runBlocking waits for it and hands back the hub API used
        // below.
        val hub = runBlocking { StandInGraph.logIn(koin) }
        val tokens = koin.get<TokenStore>()
        val family = koin.get<FamilyRepository>()
        // Saved before the device steps replace both tokens, and restored at the end of that
        // block.
        val adminTokens = runBlocking { tokens.getAuthToken() to tokens.readFamilyHubToken()!! }
        val added = runBlocking { (hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData }
        val code = added.pairingCode!!
        // Called before members are read, so the new member's id can be looked up by name.
        StandInGraph.familyChanged(koin, added.familyId!!)
        val mia = runBlocking { family.getMembers().single { it.name == "Mia" }.id }
        // The admin's own profile id becomes every push's targetRecipient.
        val admin = runBlocking { family.getCurrentProfile()!!.id }
        // Nothing in the app starts the fetchers yet (see README); started here as the places fetcher's test does.
        runBlocking { koin.get<LocationFetcher>().start(); koin.get<PlacesFetcher>().start() }

        // Mia's device pairs, opens its family hub session and sends where it is.
        runBlocking {
            // Each cast throws ClassCastException unless the call returned a Success with that
            // response type.
            val paired = (hub.verifyPairingCode(PairingCodeVerificationBody(code, "mia-device", "signature")) as APIResult.Success).response as APIResponse.Pairing
            // The device's signed token must be in place before it asks for its hub session token.
            tokens.updateAuthToken(paired.signedToken)
            tokens.updateFamilyHubToken(((hub.getFamilyHubToken(null, null, false, null, null) as APIResult.Success).response as APIResponse.FamilyHubToken).token!!)
            // Sent while the device's tokens are active, so the server records the location for
            // the member.
            koin.get<LocationDataSource>().sendCurrentLocation(Location(41.15, -8.61, accuracy = 5f, time = System.currentTimeMillis()))
            // Restored before any push is received, so the fetchers read from the server as the
            // admin.
            tokens.updateAuthToken(adminTokens.first)
            tokens.updateFamilyHubToken(adminTokens.second)
        }
        // setupService creates the service and runs onCreate. The test then calls
        // onMessageReceived directly.
        val service = Robolectric.setupService(SpacesFirebaseMessagingService::class.java)
        // Builds a message with one data entry, "data", whose value is a JSON string. For example,
        // push("location-created", "locationId" to 5) carries an object with action
        // "location-created", the admin as targetRecipient, and locationId 5.
        fun push(action: String, vararg values: Pair<String, Long>) {
            val data = JSONObject().put("action", action).put("targetRecipient", admin)
            values.forEach { data.put(it.first, it.second) }
            service.onMessageReceived(RemoteMessage.Builder("spaces@fcm").addData("data", data.toString()).build())
        }

        val locations = koin.get<LocationRepository>()
        // The member id goes in as familyMemberId, a Long, so the location fetcher knows whose
        // location to fetch.
        push("new-location-available", "familyMemberId" to mia)
        // The location arrives asynchronously after the push, so the test polls the member's flow
        // until it is non-null.
        waitFor { runBlocking { locations.getMemberLocationFlow(mia).first() } != null }
        // The latitude read back is the 41.15 that the device sent.
        assertEquals(41.15, runBlocking { locations.getMemberLocationFlow(mia).first()!!.latitude }, 0.0)

        val server = koin.get<RemoteApi>()
        val places = koin.get<AddressRepository>()
        // Reads the names once per call, so each poll sees the current local list.
        fun savedNames() = runBlocking { places.getSavedPlaces().first().map { it.name } }
        val park = Place(0, PlaceType.OTHER, "Park", Address(null, null, null, "Parque", "Porto", null, null, null, Coordinates(41.15, -8.63)))
        // Created on the server only, so the push is the only way this place reaches the local
        // list.
        val parkId = runBlocking { ((server.createPlace(park) as APIResult.Success).response as APIResponse.NewPlace).placeId }
        push("location-created", "locationId" to parkId)
        // The new place arrives asynchronously after the push, so the test polls the local names.
        waitFor { savedNames() == listOf("Park") }
        assertEquals(listOf("Park"), savedNames())

        // Deleted on the server before the push, so the places fetcher's read after
        // location-deleted no longer finds Park.
        runBlocking { server.deletePlace(parkId) }
        push("location-deleted", "locationId" to parkId)
        // Polls until the local list is empty after the delete push.
        waitFor { savedNames().isEmpty() }
        assertEquals(emptyList<String>(), savedNames())
    }
}
