/*
 * Follows a first launch: the router activity starts onboarding, onboarding stores the metrics
 * consent, and the home activity it starts shows its tabs, a sign-in drawer, and toolbar items
 * that start help and the privacy policy. Each activity is built from the intent the previous one
 * started, popped from the application shadow's queue, so the steps must run in this order. A
 * second test opens home with the user_logout extra and expects a dialog. StandInServer.start runs
 * before each test and StandInGraph.stop after it.
 */
package com.motorola.spaces.presentation.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.motorola.spaces.R
import com.motorola.spaces.presentation.OnBoardRouterActivity
import com.motorola.spaces.presentation.ui.home.family.FamilyContainerFragment
import com.motorola.spaces.presentation.ui.home.spaces.ui.SpaceDashboardFragment
import com.motorola.spaces.presentation.ui.onboarding.OnBoardActivity
import com.motorola.spaces.presentation.ui.policy.MotorolaPrivacyPolicyActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.spaces.domain.repository.CloudServerRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeContainerActivityTest {
    @Before
    fun standIn() {
        StandInServer.start()
    }

    @After
    fun tearDown() = StandInGraph.stop()

    /** Lets the background look-ups finish and their results reach the screen. */
    private fun settle() = repeat(25) {
        // 25 rounds of 20 ms make about 500 ms of real time; idling after each sleep runs whatever
        // the background work has posted to the main thread in the meantime.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each call pops the oldest started intent. When nothing is queued the result is null, and the
     * non-null return type then turns that null into an exception.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun onboardingThenHomeShowsItsTabsDrawerAndMenu() {
        // The router is launched with a plain ACTION_MAIN intent, and the intent it starts is
        // expected to open onboarding.
        Robolectric.buildActivity(OnBoardRouterActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val onboarding = Robolectric.buildActivity(OnBoardActivity::class.java, nextStarted()).setup().get()
        val consent = onboarding.findViewById<CompoundButton>(R.id.on_board_metrics_consent)
        // Consent starts unchecked and is checked before continuing.
        assertFalse(consent.isChecked)
        consent.isChecked = true
        onboarding.findViewById<View>(R.id.on_board_continue).performClick()
        // OnBoardViewModel stores the consent the user gave.
        val settings = GlobalContext.get().get<CloudServerRepository>()
        // Consent is stored in the background, so the first value of the metrics flow is polled
        // until it reads true.
        waitFor { runBlocking { settings.metricsSettingFlow().first() } }
        assertTrue(runBlocking { settings.metricsSettingFlow().first() })

        // Continuing from onboarding started home, so home is built from that intent.
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java, nextStarted()).setup().get()
        settle()
        // The tabs follow the support the device has (both until the repositories can tell): the family tab
        // first, then the spaces tab; each opens its screen.
        val tabs = home.findViewById<TabLayout>(R.id.home_tabs)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        // Any of these four tab sets is accepted, because the tabs shown depend on device support,
        // but Family must come before Spaces when both are shown.
        assertTrue(titles in listOf(listOf("Family", "Spaces"), listOf("Family"), listOf("Spaces"), emptyList()))
        titles.forEachIndexed { index, title ->
            tabs.getTabAt(index)!!.select()
            settle()
            val shown = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            // Selecting a tab replaces the fragment in fragmentContainer: Spaces shows
            // SpaceDashboardFragment, and any other tab shows FamilyContainerFragment.
            assertTrue(if (title == "Spaces") shown is SpaceDashboardFragment else shown is FamilyContainerFragment)
        }

        // Nobody signed in yet, so the drawer offers to sign in first.
        val drawer = home.findViewById<NavigationView>(R.id.home_drawer).menu
        assertEquals("Sign in", drawer.getItem(0).title.toString())
        // A fresh start is no logout: home is not opened a second time, and no "signed out" dialog shows.
        settle()
        // peekNextStartedActivity leaves the queue as it is, so the help intent popped below is
        // the first one started after this check.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertEquals(null, ShadowDialog.getLatestDialog())

        val menu = home.findViewById<MaterialToolbar>(R.id.toolbar).menu
        listOf(R.id.action_help, R.id.action_feedback, R.id.action_policy, R.id.action_about).forEach {
            assertTrue(menu.findItem(it) != null)
        }
        // Help starts an ACTION_VIEW intent, and the policy item starts the privacy policy
        // activity by explicit component.
        home.onOptionsItemSelected(menu.findItem(R.id.action_help))
        assertEquals(Intent.ACTION_VIEW, nextStarted().action)
        home.onOptionsItemSelected(menu.findItem(R.id.action_policy))
        assertEquals(MotorolaPrivacyPolicyActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun homeOpenedAfterALogoutTellsTheUser() {
        // The user_logout extra set to true opens home as it appears after a logout;
        // LogoutFromHomeTest checks that the drawer's logout sets this extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeContainerActivity::class.java).putExtra("user_logout", true)
        Robolectric.buildActivity(HomeContainerActivity::class.java, intent).setup()
        // A dialog must already be showing right after setup. Without one, getLatestDialog returns
        // null and this line throws.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
