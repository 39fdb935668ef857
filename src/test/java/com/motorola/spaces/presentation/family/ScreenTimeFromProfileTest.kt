/*
 * Pairs a child with three apps, then from home's Family tab opens their profile and, inside that
 * activity, sets the daily limit, a bedtime and two blocked apps through views.
 * StandInGraph.restart then gives a new Koin graph, and reads through its FamilyRepository and
 * BedtimeRepository, plus a fresh home and profile, must show the same values. The helpers return
 * only after the screen they open has loaded. koin is reassigned at the restart, so every read
 * after it uses the new graph.
 */
package com.motorola.spaces.presentation.family

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.motoaccount.sdk.time.TimeFormatter
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.repository.BedtimeRepository
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.APIResponse as DomainResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.family.profile.ProfileFamilyMemberActivity
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From home's Family tab, the owner opens a paired child's profile, and through its screen-time hub sets a daily
 * limit of 2 h and a bedtime of 21:30 to 7:00 every day, and through its blocked-apps screen blocks two apps; after a
 * restart of the Application the screens show them again, as the stand-in keeps them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class ScreenTimeFromProfileTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * The same entry for both visits: home's second row, the child, starts the profile; the intent
     * carries the child id, and the profile is returned once it shows Mia.
     */
    private fun openProfile(child: Long): ProfileFamilyMemberActivity {
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java, Intent(app, HomeContainerActivity::class.java)).setup().get()
        waitFor { (home.findViewById<LinearLayout>(R.id.family_members)?.childCount ?: 0) == 2 }
        home.findViewById<LinearLayout>(R.id.family_members).getChildAt(1).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(child, started.getLongExtra("familyMemberId", -1))
        return Robolectric.buildActivity(ProfileFamilyMemberActivity::class.java, started).setup().get().also { profile ->
            waitFor { profile.findViewById<TextView>(R.id.profileName)?.text == "Mia" }
        }
    }

    /**
     * Opens the screen-time hub inside the profile and waits for its daily-use entry.
     */
    private fun ProfileFamilyMemberActivity.openScreenTime() {
        findViewById<Button>(R.id.buttonDailyUse).performClick()
        waitFor { findViewById<android.view.View>(R.id.daily_use_container) != null }
    }

    /**
     * Opens the blocked-apps screen, waits for one checkbox per app (three here), and maps each
     * label to its checked state; labels show the last package segment, so com.chat is chat.
     */
    private fun ProfileFamilyMemberActivity.blockAppsChecked(): Map<String, Boolean> {
        findViewById<Button>(R.id.buttonBlockApps).performClick()
        waitFor { (findViewById<LinearLayout>(R.id.block_apps_list)?.childCount ?: 0) == 3 }
        val list = findViewById<LinearLayout>(R.id.block_apps_list)
        return (0 until list.childCount).map { list.getChildAt(it) as CheckBox }.associate { it.text.toString() to it.isChecked }
    }

    @Test
    fun theOwnerSetsADailyLimitABedtimeAndBlocksTwoAppsThatARestartKeeps() {
        // var because the restart below replaces the graph.
        var koin = StandInGraph.start()
        val child = runBlocking { StandInGraph.childWithApps(koin, listOf("com.chat", "com.game", "com.maps")) }
        val profile = openProfile(child)

        profile.openScreenTime()
        profile.findViewById<android.view.View>(R.id.daily_use_container).performClick()
        // The hour picker marks the daily-use screen.
        waitFor { profile.findViewById<NumberPicker>(R.id.hour_picker) != null }
        // The picker turns as a scroll turns it, telling the screen.
        com.shawnlin.numberpicker.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(profile.findViewById(R.id.hour_picker), 2, true)
        profile.findViewById<Button>(R.id.save_button).performClick()
        // Saving leaves the daily-use screen for the hub.
        waitFor { profile.findViewById<android.view.View>(R.id.hour_picker) == null }

        profile.findViewById<android.view.View>(R.id.bed_time_container).performClick()
        waitFor { profile.findViewById<NumberPicker>(R.id.bedtime_from_hour) != null }
        // 21:30 to 7:00, a span that crosses midnight; these pickers are set directly.
        listOf(R.id.bedtime_from_hour to 21, R.id.bedtime_from_minute to 30, R.id.bedtime_to_hour to 7, R.id.bedtime_to_minute to 0)
            .forEach { (id, value) -> profile.findViewById<NumberPicker>(id).value = value }
        // One checkbox per day, and all of them are checked.
        val days = profile.findViewById<LinearLayout>(R.id.bedtime_days)
        (0 until days.childCount).forEach { (days.getChildAt(it) as CheckBox).isChecked = true }
        profile.findViewById<Button>(R.id.bedtime_save).performClick()
        // Saving closes the bedtime screen.
        waitFor { profile.findViewById<android.view.View>(R.id.bedtime_save) == null }
        // Back from the hub to the profile, where the block-apps button is.
        profile.onBackPressedDispatcher.onBackPressed()
        waitFor { profile.findViewById<Button>(R.id.buttonBlockApps) != null }

        // A new child starts with no app blocked.
        assertEquals(mapOf("chat" to false, "game" to false, "maps" to false), profile.blockAppsChecked())
        val list = profile.findViewById<LinearLayout>(R.id.block_apps_list)
        (0..1).forEach { (list.getChildAt(it) as CheckBox).isChecked = true }
        // The first two rows, chat and game, are checked before saving.
        profile.findViewById<Button>(R.id.block_apps_save).performClick()
        // Saving returns to the profile.
        waitFor { profile.findViewById<Button>(R.id.buttonBlockApps) != null }

        // A restart: a new graph from the Application, which reads what the stand-in keeps.
        koin = StandInGraph.restart()
        // The restart's graph is the one read here; 120 = 2 × 60 from the hour picker.
        val kept = (runBlocking { koin.get<FamilyRepository>().getScreenTime(child) } as ApiResult.Success).response
        assertEquals(120L, (kept as? DomainResponse.ScreenTime)?.minutes ?: (kept as APIResponse.ScreenTime).minutes)
        // single() also requires that exactly one bedtime entry was kept for the days chosen.
        val bedtime = ((runBlocking { koin.get<BedtimeRepository>().getBedtimeItems(child) } as ApiResult.Success).response as DomainResponse.BedtimeList).items.single()
        // The bedtime as set: from 21:30 to 7:00.
        assertEquals(listOf(21, 30, 7, 0), listOf(bedtime.fromHour, bedtime.fromMinute, bedtime.toHour, bedtime.toMinute))

        // Visits the profile again through the new graph's screens.
        val again = openProfile(child)
        again.openScreenTime()
        // The expected texts use the same resources and the graph's TimeFormatter, so they match
        // whatever time format it applies.
        val bedtimeShown = app.getString(R.string.managed_bedtime_set_for_today, koin.get<TimeFormatter>().format(21, 30))
        // The hour-only daily-use text, for a limit of exactly 2 hours.
        val dailyShown = app.getString(R.string.managed_daily_use_time_just_hour_button_subtext, 2)
        // Both texts load asynchronously; waits until both match.
        waitFor { again.findViewById<TextView>(R.id.bedtime_counter).text == bedtimeShown && again.findViewById<TextView>(R.id.tv_daily_time).text == dailyShown }
        assertEquals(dailyShown, again.findViewById<TextView>(R.id.tv_daily_time).text)
        assertEquals(bedtimeShown, again.findViewById<TextView>(R.id.bedtime_counter).text)
        // Back from the hub to the profile.
        again.onBackPressedDispatcher.onBackPressed()
        waitFor { again.findViewById<Button>(R.id.buttonBlockApps) != null }
        // chat and game stay blocked after the restart, and maps does not.
        assertEquals(mapOf("chat" to true, "game" to true, "maps" to false), again.blockAppsChecked())
    }
}
