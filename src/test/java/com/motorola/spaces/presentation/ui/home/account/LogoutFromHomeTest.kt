/*
 * Logs in through StandInGraph, builds home, and triggers the drawer's logout item once it
 * appears. Logout must end the session, which GetIsUserLogged confirms, and restart home with
 * user_logout set. The test then builds home from that intent and checks that the drawer offers
 * sign-in in place of logout. Drawer items are looked up by DrawerMenuItem ordinals, which serve
 * as their menu ids.
 */
package com.motorola.spaces.presentation.ui.home.account

import android.content.Intent
import com.google.android.material.navigation.NavigationView
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.usecase.GetIsUserLogged
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in admin logs out from the home drawer: the session ends and home opens again signed out, saying so. */
@RunWith(RobolectricTestRunner::class)
class LogoutFromHomeTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun logsOutFromTheDrawer() {
        val koin = StandInGraph.start()
        runBlocking {
            StandInGraph.logIn(koin)
            koin.get<FamilyRepository>().getMembers()
        }
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        val drawer = home.findViewById<NavigationView>(R.id.home_drawer).menu
        // The logout item only appears once the signed-in state reaches the drawer.
        waitFor { drawer.findItem(DrawerMenuItem.LOGOUT.ordinal) != null }
        drawer.performIdentifierAction(DrawerMenuItem.LOGOUT.ordinal, 0)

        var restarted: Intent? = null
        // Polls until some activity is started and keeps that intent for the checks below.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { restarted = it } != null }
        assertFalse(runBlocking { koin.get<GetIsUserLogged>()() })
        assertEquals(HomeContainerActivity::class.java.name, restarted!!.component!!.className)
        assertTrue(restarted!!.getBooleanExtra("user_logout", false))

        val signedOut = Robolectric.buildActivity(HomeContainerActivity::class.java, restarted).setup().get()
        val items = signedOut.findViewById<NavigationView>(R.id.home_drawer).menu
        // Waits for the signed-out menu to be built before checking that logout has gone.
        waitFor { items.findItem(DrawerMenuItem.SIGN_IN.ordinal) != null }
        assertTrue(items.findItem(DrawerMenuItem.LOGOUT.ordinal) == null)
        assertTrue(items.findItem(DrawerMenuItem.SIGN_IN.ordinal) != null)
    }
}
