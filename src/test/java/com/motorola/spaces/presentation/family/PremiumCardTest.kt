/*
 * Logs in on a StandInGraph Koin graph, optionally writes settings through the before hook, then
 * builds home and waits for the Family tab's premium card to show. One test also checks that
 * GetIsUserPremium reports false. The other backdates the card's show start past its cooldown
 * before home exists.
 */
package com.motorola.spaces.presentation.family

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** From home's Family tab: the signed-in family owner on the free plan sees the premium card (the nudge). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class PremiumCardTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * before runs after log-in and before home is built, so anything it writes is in place when
     * the tab decides on the card.
     */
    private fun openFamilyTab(before: (Koin) -> Unit = {}): HomeContainerActivity {
        val koin = StandInGraph.start()
        runBlocking { StandInGraph.logIn(koin).also { koin.get<FamilyRepository>().getMembers() } }
        before(koin)
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java, Intent(app, HomeContainerActivity::class.java)).setup().get()
        // Waits until the member list has any row.
        waitFor { (home.findViewById<LinearLayout>(R.id.family_members)?.childCount ?: 0) > 0 }
        return home
    }

    @Test
    fun aFreeOwnerSeesThePremiumCard() {
        val home = openFamilyTab()
        waitFor { home.findViewById<View>(R.id.family_premium_card)?.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.family_premium_card).visibility)
        // GlobalContext.get() is the globally started Koin; GetIsUserPremium is invoked as a
        // function, and false means the free plan.
        assertFalse(runBlocking { GlobalContext.get().get<GetIsUserPremium>()() })
    }

    /** A card shown before comes back once its cooldown (30 days by default) has run out. */
    @Test
    fun theCardShowsAgainAfterItsCooldown() {
        // 31 days back, one past the 30-day default: 31 × 24 = 744, and 744 × 3,600,000 ms =
        // 2,678,400,000 ms, which the trailing L keeps in Long because it is over Int's
        // 2,147,483,647.
        val home = openFamilyTab { koin ->
            koin.get<RemoteConfigDataSource>().setPremiumCardShowStart(System.currentTimeMillis() - 31 * 24 * 3600_000L)
        }
        // The card shows with the show start backdated.
        waitFor { home.findViewById<View>(R.id.family_premium_card)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.family_premium_card).visibility)
    }
}
