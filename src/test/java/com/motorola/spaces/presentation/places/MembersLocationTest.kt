// A managed member's device sends its location; the admin's app then has it through the location repository the
// Application's Koin graph builds (fetched from the stand-in location server, stored, and read back per member).
package com.motorola.spaces.presentation.places

import com.motorola.api.StandInGraph
import com.motorola.api.location.LocationDataSource
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.Location
import com.motorola.repository.model.remote.PairingCodeVerificationBody
import com.motorola.repository.repository.LocationRepository
import com.motorola.repository.repository.TokenStore
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class MembersLocationTest {
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * runBlocking makes the whole test one coroutine, so the suspend API and repository calls run
     * in order on the test thread.
     */
    @Test
    fun adminSeesTheLocationAManagedMembersDeviceSent() = runBlocking {
        val koin = StandInGraph.start()
        // Returns the hub API used below and leaves the admin's tokens in the TokenStore, where
        // the next line reads them.
        val hub = StandInGraph.logIn(koin)
        val tokens = koin.get<TokenStore>()
        // Saved first because the device steps below overwrite both tokens. They are put back
        // before reading as the admin.
        val adminTokens = tokens.getAuthToken() to tokens.readFamilyHubToken()!!
        // Each cast throws ClassCastException if the call did not return a Success with that
        // response type.
        val added = (hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData
        val code = added.pairingCode!!

        // Mia's device pairs, opens its family hub session and sends where it is.
        val paired = (hub.verifyPairingCode(PairingCodeVerificationBody(code, "mia-device", "signature")) as APIResult.Success).response as APIResponse.Pairing
        // From here on, calls go out as the paired device, first with its signed token and then
        // with the hub session token it obtains.
        tokens.updateAuthToken(paired.signedToken)
        val miaSession = (hub.getFamilyHubToken(null, null, false, null, null) as APIResult.Success).response as APIResponse.FamilyHubToken
        tokens.updateFamilyHubToken(miaSession.token!!)
        // Sent while the device's tokens are in place, at 41.15, -8.61 with 5 m accuracy.
        koin.get<LocationDataSource>().sendCurrentLocation(Location(41.15, -8.61, accuracy = 5f, time = System.currentTimeMillis()))
        tokens.updateAuthToken(adminTokens.first)
        tokens.updateFamilyHubToken(adminTokens.second)
        // Called after the admin tokens are restored and before members are read, with the family
        // id from the add-member response.
        StandInGraph.familyChanged(koin, added.familyId!!)

        val mia = koin.get<FamilyRepository>().getMembers().single { it.name == "Mia" }.id
        val locations = koin.get<LocationRepository>()
        // first() takes the flow's first emission, which must hold exactly one entry, for the
        // member.
        val entry = locations.getFamilyMembersLocation(listOf(mia), false).first().single()
        assertEquals(mia, entry.memberId)
        assertEquals(41.15 to -8.61, entry.location!!.latitude to entry.location!!.longitude)
        // The location can also be read per member. A delta of 0.0 requires exact equality with
        // the 41.15 that was sent.
        assertEquals(41.15, locations.getMemberLocationFlow(mia).first()!!.latitude, 0.0)
    }
}
