/*
 * The manage-invite screen and its view model are tested against a FamilyRepository built as a
 * java.lang.reflect.Proxy. setUp adds familyModule and that proxy to the Koin graph. The proxy
 * returns the guest from getFamilyMember only for id 7 and appends each resendInvite's arguments
 * to resent. One test taps resend on ManageInviteActivity, then checks the single recorded call
 * and that the activity finishes. The other drives ManageInviteViewModel directly and checks that
 * an immediate second resend ends in WAIT_TO_RESEND_INVITE with still one call recorded.
 */
package com.motorola.spaces.presentation.ui.family

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.motorola.api.waitFor
import com.motorola.spaces.R
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.family.injection.familyModule
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError
import com.motorola.spaces.presentation.ui.family.manageinvite.ui.ManageInviteActivity
import com.motorola.spaces.presentation.ui.family.manageinvite.viewModel.ManageInviteViewModel
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import com.motorola.api.StandInGraph
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The manage-invite screen as the Application's Koin graph builds it, with the family module added
 * (SpacesApplication does not load it yet) and, until the family hub repository is in this
 * branch's graph, a family repository that records the calls the screen makes.
 */
@RunWith(RobolectricTestRunner::class)
class ManageInviteTest {
    /**
     * The id 7 matches the intent extra and loadFamilyMemberInfo(7). The name and e-mail are what
     * the tests look for in the screen and in the recorded call.
     */
    private val guest = AccountInfo.Guest(id = 7, name = "Ann", email = "ann@example.com", memberRole = MemberRole.Admin)
    /**
     * Each entry is one resendInvite call's arguments with the last one dropped. For a suspend
     * method that last one is the Continuation.
     */
    private val resent = mutableListOf<List<Any?>>()

    @Before
    fun setUp() {
        // Every method not named below returns null. hashCode and toString are answered directly
        // so they return usable values.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FamilyRepository::class.java)) { _, method, args ->
            when (method.name) {
                "getFamilyMember" -> guest.takeIf { args[0] == 7L }
                "resendInvite" -> { resent += args.dropLast(1); ApiResult.InviteSuccess }
                "hashCode" -> 7
                "toString" -> "recording family repository"
                else -> null
            }
        } as FamilyRepository
        // Both modules are added to the graph already started. That graph is what the activity and
        // GlobalContext.get() resolve from.
        loadKoinModules(listOf(familyModule, module { single { repository } }))
    }

    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun resendingAPendingInvitationAsksTheFamilyHubOnceAndLeaves() {
        // The member id goes in as a Long under familyMemberId, matching the 7L the proxy expects.
        val intent = Intent().putExtra("familyMemberId", 7L)
        val activity = Robolectric.buildActivity(ManageInviteActivity::class.java, intent).setup().get()
        val description = activity.findViewById<android.view.View>(R.id.resend_invite_option)
        // The description names the guest only after the member has loaded, so the test waits
        // before checking it.
        waitFor { description.findViewById<TextView>(R.id.option_description).text.contains("Ann") }
        assertTrue(description.findViewById<TextView>(R.id.option_description).text.contains("Ann"))

        description.findViewById<Button>(R.id.option_button).performClick()
        waitFor { activity.isFinishing }
        // take(2) compares only the first two recorded arguments, the id and the e-mail, of the
        // one call.
        assertEquals(listOf(listOf(7L, "ann@example.com")), resent.map { it.take(2) })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondResendWithinAMinuteIsRefused() {
        // This view model comes straight from the graph, with no activity around it.
        val viewModel = GlobalContext.get().get<ManageInviteViewModel>()
        viewModel.loadFamilyMemberInfo(7)
        waitFor { viewModel.familyMember.value != null }
        viewModel.resendInvite()
        waitFor { viewModel.inviteResentState.value == true }
        // The second resend follows right after the first one succeeds.
        viewModel.resendInvite()
        waitFor { viewModel.error.value != null }
        assertEquals(ManageInviteError.WAIT_TO_RESEND_INVITE, viewModel.error.value)
        // The refused resend never reaches the repository, so only one call is recorded.
        assertEquals(1, resent.size)
    }
}
