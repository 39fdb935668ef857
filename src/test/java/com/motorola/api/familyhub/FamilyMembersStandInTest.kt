package com.motorola.api.familyhub

import com.motorola.api.StandInGraph
import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.repository.model.remote.SendInvitationBody
import standin.FamilyHubRole
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.PairingCodeVerificationBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The family hub reached at the URL the log-in gave: add a member, list it, remove it; removing it again fails. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class FamilyMembersStandInTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun listsAMemberAfterAddingIt() = runBlocking {
        val hub = StandInGraph.logIn(StandInGraph.start())

        val added = (hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData

        val members = ((hub.getFamilyMembers() as APIResult.Success).response as APIResponse.FamilyMembers).members
        // Right after logIn the admin is the only member, so the list holds exactly Leo then the
        // added child, in that order.
        assertEquals(listOf("Leo", "Mia"), members.map { it.firstName })
        // The familyId that addManagedMember returns is the new member's id in the list.
        assertEquals(added.familyId, members.last().id)
    }

    @Test
    fun removingAnUnknownMemberComesBackAsFamilyMemberNotFound() = runBlocking {
        val hub = StandInGraph.logIn(StandInGraph.start())
        val added = (hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData

        // The first unlink succeeds with no body, and the member is gone, so the second unlink of
        // the same id is a 404.
        assertEquals(APIResult.Success(null), hub.unlinkFamilyMember(added.familyId!!))
        val failure = hub.unlinkFamilyMember(added.familyId!!) as APIResult.Failure
        assertEquals(404, failure.code)
        assertEquals("familyMemberNotFound", failure.description)
    }

    @Test
    fun anInvitedMemberSignsUpWithTheInvitationCodeAndJoinsTheFamily() = runBlocking {
        val koin = StandInGraph.start()
        val hub = StandInGraph.logIn(koin)
        val email = "zoe${System.nanoTime()}@mail.example"
        assertEquals(APIResult.Success(null), hub.sendInvitation(SendInvitationBody(email, "Zoe", countryPhoneCode = "+351")))
        val code = FamilyHubRole.invitationCode(email)!!

        val auth = koin.get<AuthenticationDataSource>()
        // The invitation is looked up before sign-up, as an invited user's app would do with the
        // code and e-mail.
        assertTrue(auth.getInvitedFamilyMemberData(code, email) is APIResult.Success)
        assertTrue(auth.signUpInvitedUser("secret", "push", code) is APIResult.Success)

        val members = ((hub.getFamilyMembers() as APIResult.Success).response as APIResponse.FamilyMembers).members
        assertEquals(listOf("Leo", "Zoe"), members.map { it.firstName })
        // Signing up consumes the invitation, so the same code and e-mail no longer find it.
        assertEquals("invitationNotFound", (auth.getInvitedFamilyMemberData(code, email) as APIResult.Failure).description)
    }

    @Test
    fun aManagedMembersDevicePairsOnceWithItsCode() = runBlocking {
        val hub = StandInGraph.logIn(StandInGraph.start())
        val code = ((hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData).pairingCode!!

        // The first verification turns the code into a Pairing answer; the second, with identical
        // arguments, fails because the code is single use.
        assertTrue((hub.verifyPairingCode(PairingCodeVerificationBody(code, "child-device", "signature")) as APIResult.Success).response is APIResponse.Pairing)
        val again = hub.verifyPairingCode(PairingCodeVerificationBody(code, "child-device", "signature")) as APIResult.Failure
        assertEquals("pairingCodeNotFound", again.description)
    }
}
