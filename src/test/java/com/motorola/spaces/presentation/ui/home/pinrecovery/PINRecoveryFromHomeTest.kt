/*
 * Logs in, adds a managed member through the logged-in session, and reports the resulting family
 * id to StandInGraph.familyChanged before home is built. Home's recover-PIN drawer item then
 * starts PINRecoveryActivity, which is built from that intent. The PIN shown must be four
 * characters long and accepted by PinRepository.isMasterPin, so the screen must show what the
 * repository treats as the master PIN.
 */
package com.motorola.spaces.presentation.ui.home.pinrecovery

import android.content.Intent
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.api.waitFor
import com.motorola.spaces.domain.repository.PinRepository
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home drawer's recover-PIN item opens PIN recovery, which shows the family hub's master PIN and its countdown. */
@RunWith(RobolectricTestRunner::class)
class PINRecoveryFromHomeTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun showsTheMasterPinTheFamilyHubAccepts() {
        val koin = StandInGraph.start()
        // PIN recovery is for an admin whose family has a managed member (a child device).
        runBlocking {
            // The cast to Success makes any other result fail the test here. The family id from
            // the response is passed on so the graph knows the family changed.
            val added = StandInGraph.logIn(koin).addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success
            StandInGraph.familyChanged(koin, (added.response as APIResponse.ManagedMemberData).familyId!!)
        }
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        val drawer = home.findViewById<NavigationView>(R.id.home_drawer).menu
        // The recover-PIN item only appears after the drawer has been built from that family
        // state.
        waitFor { drawer.findItem(DrawerMenuItem.RECOVER_PIN.ordinal) != null }
        drawer.performIdentifierAction(DrawerMenuItem.RECOVER_PIN.ordinal, 0)
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val recovery = Robolectric.buildActivity(PINRecoveryActivity::class.java, started).setup().get()

        val pin = recovery.findViewById<TextView>(R.id.pin_recovery_pin)
        waitFor { pin.text.isNotEmpty() }
        assertEquals(4, pin.text.length)
        // toInt drops leading zeros, so a shown "0482" would reach isMasterPin as 482.
        assertTrue(runBlocking { koin.get<PinRepository>().isMasterPin(pin.text.toString().toInt()) })
        val countdown = recovery.findViewById<TextView>(R.id.pin_recovery_countdown).text.toString()
        // The pattern accepts 500 to 599 or exactly 600, for example "Valid for 587 seconds"; the
        // text itself is the failure message.
        assertTrue(countdown, Regex("Valid for (5\\d\\d|600) seconds").matches(countdown))
    }
}
