/*
 * Runs the real HomeContainerActivity on a Koin graph from StandInGraph, logged in as owner Leo,
 * and drives its Family tab through views: the invite form, member rows, the profile and
 * manage-invitation activities the rows start, and the pairing QR code. openFamilyTab runs first
 * in every test because it sets koin and hub, which join and hubMembers use. Screen state is
 * checked through rows, which reads the drawn list, and hub state through hubMembers, which asks
 * FamilyHubApi directly. Each check can thus compare what the list shows with what the family hub
 * holds.
 */
package com.motorola.spaces.presentation.family

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.family.manageinvite.ui.ManageInviteActivity
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.family.profile.ProfileFamilyMemberActivity
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.FamilyHubRole

/**
 * From home's Family tab, as the signed-in family owner on the stand-in family hub: the member list with roles,
 * inviting an admin and a child, a refused invitation, a joined member's profile and removing them, resending a pending
 * invitation from its own screen, and a child device's pairing QR code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class FamilyTabTest {
    /**
     * Used to build intents and to read string resources for expected texts.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Both are set only by openFamilyTab; a helper that reads them before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hub: FamilyHubApi
    private lateinit var koin: Koin

    @After
    fun tearDown() = StandInGraph.stop()

    private fun openFamilyTab(): HomeContainerActivity {
        koin = StandInGraph.start()
        // Logs in and loads the member list through FamilyRepository before home is built.
        hub = runBlocking { StandInGraph.logIn(koin).also { koin.get<FamilyRepository>().getMembers() } }
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java, Intent(app, HomeContainerActivity::class.java)).setup().get()
        // Returns once at least the owner's row is drawn.
        waitFor { rows(home).isNotEmpty() }
        return home
    }

    /** The family list's rows: each member's name and role. */
    private fun rows(home: HomeContainerActivity): List<Pair<String, String>> {
        // Gives an empty list while the list view is not in the view tree, so rows can serve as a
        // wait condition.
        val list = home.findViewById<LinearLayout>(R.id.family_members) ?: return emptyList()
        // Rows in on-screen order, each as name to role label, for example Leo to Owner.
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.family_member_name).text.toString() to it.findViewById<TextView>(R.id.family_member_role).text.toString()
        }
    }

    private fun invite(home: HomeContainerActivity, name: String, email: String, role: Int) {
        // Opens the invite form and waits until its fields exist.
        home.findViewById<Button>(R.id.family_invite_member).performClick()
        waitFor { home.findViewById<EditText>(R.id.invite_email) != null }
        home.findViewById<EditText>(R.id.invite_name).setText(name)
        home.findViewById<EditText>(R.id.invite_email).setText(email)
        // role is the id of the role option to tap, such as R.id.invite_role_admin.
        home.findViewById<TextView>(role).performClick()
        waitFor { home.findViewById<Button>(R.id.invite_send).isEnabled }
        home.findViewById<Button>(R.id.invite_send).performClick()
    }

    /**
     * Asks the family hub directly, bypassing the screens, and gives first names in the order the
     * hub lists them.
     */
    private fun hubMembers() = runBlocking {
        ((hub.getFamilyMembers() as APIResult.Success).response as APIResponse.FamilyMembers).members.map { it.firstName }
    }

    /** [email]'s invitee signs up with the invitation's code and joins; the family hub's push tells the app. */
    private fun join(email: String) {
        val id = runBlocking {
            // The invitation code the hub issued for this e-mail lets the invitee sign up; !!
            // fails the test if no invitation exists.
            koin.get<AuthenticationDataSource>().signUpInvitedUser("secret", "push", FamilyHubRole.invitationCode(email)!!)
            ((hub.getFamilyMembers() as APIResult.Success).response as APIResponse.FamilyMembers).members.first { it.email == email }.id
        }
        // id is the member entry whose e-mail matches, read after sign-up; familyChanged passes it
        // on so the app learns of the join.
        StandInGraph.familyChanged(koin, id)
    }

    /** A pending invitation's row opens the manage-invitation screen, which names the invitee. */
    private fun openInvite(home: HomeContainerActivity, row: Int, name: String): ManageInviteActivity {
        // The row starts an activity that Robolectric only records; nextStartedActivity takes that
        // intent and removes it from the queue.
        home.findViewById<LinearLayout>(R.id.family_members).getChildAt(row).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ManageInviteActivity::class.java.name, started.component?.className)
        // Building from the recorded intent runs the screen with the extras the row put in it.
        val manage = Robolectric.buildActivity(ManageInviteActivity::class.java, started).setup().get()
        // Waits for the invitee's name to load into the description.
        waitFor { manage.findViewById<TextView>(R.id.option_description)?.text?.contains(name) == true }
        assertTrue(manage.findViewById<TextView>(R.id.option_description).text.contains(name))
        return manage
    }

    private fun openProfile(home: HomeContainerActivity, row: Int, name: String): ProfileFamilyMemberActivity {
        // The list shows a member who just joined as invited until it has read the change: tap until it has.
        var started: Intent? = null
        // Each pass taps the row and takes the next recorded intent; a tap while the row is still
        // an invitation starts ManageInviteActivity, which fails the check and is dropped.
        waitFor {
            home.findViewById<LinearLayout>(R.id.family_members).getChildAt(row).performClick()
            started = shadowOf(home).nextStartedActivity
            started?.component?.className == ProfileFamilyMemberActivity::class.java.name
        }
        assertEquals(ProfileFamilyMemberActivity::class.java.name, started?.component?.className)
        val profile = Robolectric.buildActivity(ProfileFamilyMemberActivity::class.java, started).setup().get()
        waitFor { profile.findViewById<TextView>(R.id.profileName)?.text == name }
        assertEquals(name, profile.findViewById<TextView>(R.id.profileName).text)
        return profile
    }

    @Test
    fun theOwnerInvitesAnAdminAndAChildOpensTheirProfilesAndRemovesOne() {
        val home = openFamilyTab()
        // At start the family holds only the owner.
        assertEquals(listOf("Leo" to "Owner"), rows(home))

        // nanoTime keeps each run's addresses distinct, so the invitation codes looked up by
        // e-mail belong to this test.
        val carl = "carl${System.nanoTime()}@mail.example"
        val dora = "dora${System.nanoTime()}@mail.example"
        invite(home, "Carl", carl, R.id.invite_role_admin)
        // Waits for each invitation's row before the next one, so the form opens from the list
        // again.
        waitFor { rows(home).size == 2 }
        invite(home, "Dora", dora, R.id.invite_role_member)
        waitFor { rows(home).size == 3 }
        // Rows keep invitation order; the admin option labels Carl Admin and the member option
        // labels Dora Member.
        assertEquals(listOf("Leo" to "Owner", "Carl" to "Admin", "Dora" to "Member"), rows(home))
        // The hub holds an invitation code for each address.
        assertTrue(FamilyHubRole.invitationCode(carl) != null && FamilyHubRole.invitationCode(dora) != null)

        // An invitation with no e-mail is refused: the screen says so and stays, and no one more is invited.
        invite(home, "Eve", "", R.id.invite_role_member)
        // Waits for the form's error text; the form stays on screen, so its own views are still
        // found.
        waitFor { home.findViewById<TextView>(R.id.invite_error).text.isNotEmpty() }
        assertTrue(home.findViewById<TextView>(R.id.invite_error).text.isNotEmpty())
        // The hub still holds the same three, so the refused invitation added no one.
        assertEquals(listOf("Leo", "Carl", "Dora"), hubMembers())
        // Back leaves the form, and the list's three rows come back.
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { rows(home).size == 3 }

        // A joined member's row opens their profile; on Carl's the owner removes him.
        join(carl)
        // Row 1 is Carl, by the order checked above.
        val profile = openProfile(home, 1, "Carl")
        profile.findViewById<Button>(R.id.buttonRemoveProfile).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the confirmed removal the profile finishes itself.
        waitFor { profile.isFinishing }
        assertTrue(profile.isFinishing)
        waitFor { rows(home).size == 2 }
        // The owner and the remaining invitee, in the same order as before.
        assertEquals(listOf("Leo" to "Owner", "Dora" to "Member"), rows(home))
        // The hub agrees with the list.
        assertEquals(listOf("Leo", "Dora"), hubMembers())
    }

    @Test
    fun aPendingInvitationIsResentFromItsOwnScreenOnceAMinute() {
        val home = openFamilyTab()
        val dora = "dora${System.nanoTime()}@mail.example"
        invite(home, "Dora", dora, R.id.invite_role_member)
        waitFor { rows(home).size == 2 }
        // The first code, kept to compare with the one a resend issues.
        val sent = FamilyHubRole.invitationCode(dora)

        // Resending reaches the family hub, which mails a new code, and the screen closes.
        val manage = openInvite(home, 1, "Dora")
        // The button is looked up inside the resend option's view, which scopes option_button to
        // that option.
        manage.findViewById<View>(R.id.resend_invite_option).findViewById<Button>(R.id.option_button).performClick()
        waitFor { manage.isFinishing }
        assertTrue(manage.isFinishing)
        // A resend replaces the invitation code for the address.
        assertTrue(FamilyHubRole.invitationCode(dora) != sent)

        // A second resend within the minute is refused: the screen says to wait and stays.
        val again = openInvite(home, 1, "Dora")
        // The same tap on a second screen opened for the same invitation, right after the first
        // resend.
        again.findViewById<View>(R.id.resend_invite_option).findViewById<Button>(R.id.option_button).performClick()
        // Waits for a toast, then checks that it is the wait-to-resend message.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.manage_invite_error_wait_to_resend), ShadowToast.getTextOfLatestToast())
        // The refused resend leaves the screen open.
        assertTrue(!again.isFinishing)
    }

    @Test
    fun theOwnerShowsTheQrCodeThatPairsAChildDevice() {
        val home = openFamilyTab()
        // Opens the pairing screen; the test then waits for its QR code image.
        home.findViewById<Button>(R.id.family_pair_child_device).performClick()
        waitFor { home.findViewById<ImageView>(R.id.qr_code)?.drawable != null }
        val qr = home.findViewById<ImageView>(R.id.qr_code).drawable
        // A drawn code has a positive width.
        assertTrue(qr.intrinsicWidth > 0)
        // Showing the code has already added a member named Child to the hub.
        assertEquals(listOf("Leo", "Child"), hubMembers())

        // Back closes the QR screen; the list then shows the paired member.
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { rows(home).size == 2 }
        // The new member is labelled Child in both name and role.
        assertEquals(listOf("Leo" to "Owner", "Child" to "Child"), rows(home))
        // The QR view is gone from the hierarchy.
        assertNull(home.findViewById<ImageView>(R.id.qr_code))
    }
}
