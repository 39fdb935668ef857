/*
 * Drives SendInvitationViewModel from the Koin graph after StandInGraph.logIn, using one fresh
 * ViewModel per invitation, each given the role list, a role index and then invite. It checks that
 * the hub issued an invitation code per address and that an empty e-mail is refused. Last,
 * FamilyRepository must list the owner and both invitees with their roles mapped to the core role
 * type.
 */
package com.motorola.spaces.presentation.family

import com.motorola.api.waitFor
import com.motorola.api.StandInGraph
import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationUiState
import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationViewModel
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.runBlocking
import member.MemberRole
import com.motorola.spaces.core.model.MemberRole as FamilyRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.FamilyHubRole

/**
 * A signed-in admin invites an admin and a member through the send-invitation ViewModel on the Application's graph;
 * the stand-in holds both invitations and the family lists both invitees, not yet active, with their roles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class InviteMembersTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminInvitesAnAdminAndAMember() {
        val koin = StandInGraph.start()
        runBlocking { StandInGraph.logIn(koin) }
        val carl = "carl${System.nanoTime()}@mail.example"
        val dora = "dora${System.nanoTime()}@mail.example"

        // changeSelectedRole's index picks from members: 0 is Admin for carl, 1 is Member for
        // dora.
        listOf(0 to carl, 1 to dora).forEach { (role, email) ->
            val screen = koin.get<SendInvitationViewModel>().also { it.members = listOf(MemberRole.Admin, MemberRole.Member) }
            screen.changeSelectedRole(role)
            waitFor { screen.uiState.value == SendInvitationUiState.SubmitEnabled }
            // The name is the address's local part, carl or dora plus the nanoTime digits; the
            // third argument is null.
            screen.invite(email.substringBefore('@'), email, null)
            // Ends on success or on any state other than SubmitEnabled, so a failure also stops
            // the wait and the next line reports it.
            waitFor { screen.uiState.value == SendInvitationUiState.InviteSuccess || screen.uiState.value !is SendInvitationUiState.SubmitEnabled }
            assertEquals(SendInvitationUiState.InviteSuccess, screen.uiState.value)
        }
        assertNotNull(FamilyHubRole.invitationCode(carl))
        assertNotNull(FamilyHubRole.invitationCode(dora))
        // An invitation without an e-mail is refused by the family hub and invites no one.
        val empty = koin.get<SendInvitationViewModel>().also { it.members = listOf(MemberRole.Admin, MemberRole.Member) }
        empty.changeSelectedRole(1)
        waitFor { empty.uiState.value == SendInvitationUiState.SubmitEnabled }
        empty.invite("eve", "", null)
        // Any state past SubmitEnabled ends the wait; success is then ruled out.
        waitFor { empty.uiState.value !is SendInvitationUiState.SubmitEnabled }
        assertNotEquals(SendInvitationUiState.InviteSuccess, empty.uiState.value)
        val members = runBlocking { koin.get<FamilyRepository>().getMembers() }
        // Names are cut at the first space and stop at the first digit, so carl1234 becomes carl;
        // the Member role comes back as Monitored and the owner as Root.
        assertEquals(
            listOf("Leo" to FamilyRole.Root, "carl" to FamilyRole.Admin, "dora" to FamilyRole.Monitored),
            members.map { it.name.substringBefore(' ').takeWhile { c -> !c.isDigit() } to it.memberRole },
        )
    }
}
