/*
 * Builds home on a Koin graph where StandInGraph.childWithApps has paired a child, then walks from
 * the Family tab's second row into ProfileFamilyMemberActivity, its screen-time hub and the
 * daily-use screen, all inside that one activity. One test presses back three times to check that
 * back first pops the inner screens and only then finishes the activity. The other turns the
 * pickers to 1 h 15 min, saves, and reads 75 minutes back through FamilyRepository.
 */
package com.motorola.spaces.presentation.family

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.repository.model.remote.APIResponse
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.APIResponse as DomainResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.family.profile.ProfileFamilyMemberActivity
import com.shawnlin.numberpicker.NumberPicker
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
import org.robolectric.annotation.Config

/**
 * From home's Family tab, the owner taps a paired child: the managed profile opens, its screen-time hub's daily-use
 * screen sets 1 h 15 min, the screen goes back and the stand-in keeps 75 minutes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class ManagedProfileTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = StandInGraph.stop()

    /** From home's Family tab, opens the paired child's profile, its screen-time hub and the daily-use screen. */
    private fun openDailyUse(child: Long): ProfileFamilyMemberActivity {
        // Built only after the child exists, so the tab loads both members.
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java, Intent(app, HomeContainerActivity::class.java)).setup().get()
        // Two rows: the owner first, the child second.
        waitFor { (home.findViewById<LinearLayout>(R.id.family_members)?.childCount ?: 0) == 2 }
        home.findViewById<LinearLayout>(R.id.family_members).getChildAt(1).performClick()
        // The row starts the profile activity, which Robolectric records; nextStartedActivity
        // takes its intent.
        val started = shadowOf(home).nextStartedActivity
        // The intent carries the child's id under familyMemberId; −1 means it was missing.
        assertEquals(child, started.getLongExtra("familyMemberId", -1))

        val profile = Robolectric.buildActivity(ProfileFamilyMemberActivity::class.java, started).setup().get()
        // The profile has loaded once it shows the child's name.
        waitFor { profile.findViewById<TextView>(R.id.profileName)?.text == "Mia" }
        // Opens the screen-time hub inside the profile, then its daily-use entry, each step
        // waiting for its views.
        profile.findViewById<Button>(R.id.buttonDailyUse).performClick()
        waitFor { profile.findViewById<android.view.View>(R.id.daily_use_container) != null }
        profile.findViewById<android.view.View>(R.id.daily_use_container).performClick()
        // The hour picker marks the daily-use screen.
        waitFor { profile.findViewById<NumberPicker>(R.id.hour_picker) != null }
        return profile
    }

    @Test
    fun backGoesOneScreenBackInsideTheProfile() {
        val koin = StandInGraph.start()
        val profile = openDailyUse(runBlocking { StandInGraph.childWithApps(koin, listOf("com.chat")) })
        profile.onBackPressedDispatcher.onBackPressed()
        // First back: the daily-use screen is gone and the hub's entry is showing.
        waitFor { profile.findViewById<NumberPicker>(R.id.hour_picker) == null }
        assertTrue(profile.findViewById<android.view.View>(R.id.daily_use_container) != null)
        profile.onBackPressedDispatcher.onBackPressed()
        // Second back: the profile's own view returns and the activity stays open.
        waitFor { profile.findViewById<TextView>(R.id.profileName) != null }
        assertFalse(profile.isFinishing)
        profile.onBackPressedDispatcher.onBackPressed()
        // Third back, with no inner screen left, finishes the activity.
        assertTrue(profile.isFinishing)
    }

    @Test
    fun theOwnerSetsAPairedChildsDailyUseFromTheirProfile() {
        val koin = StandInGraph.start()
        val child = runBlocking { StandInGraph.childWithApps(koin, listOf("com.chat")) }
        val profile = openDailyUse(child)
        val hours = profile.findViewById<NumberPicker>(R.id.hour_picker)
        val minutes = profile.findViewById<NumberPicker>(R.id.minute_picker)
        // The hour is set directly; only the minute turn below notifies the screen.
        hours.value = 1
        // The minute picker turns as a scroll turns it, telling the screen.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(minutes, 3, true)
        // Saves 60 + 3 × 5 = 75 minutes.
        profile.findViewById<Button>(R.id.save_button).performClick()
        // The screen leaves on save, taking its pickers with it.
        waitFor { profile.findViewById<NumberPicker>(R.id.hour_picker) == null }
        assertEquals(null, profile.findViewById<NumberPicker>(R.id.hour_picker))

        // Reads the limit through the same graph's FamilyRepository.
        val kept = (runBlocking { koin.get<FamilyRepository>().getScreenTime(child) } as ApiResult.Success).response
        // Either ScreenTime type may come back, hence the fallback cast.
        assertEquals(75L, (kept as? DomainResponse.ScreenTime)?.minutes ?: (kept as APIResponse.ScreenTime).minutes)
    }
}
