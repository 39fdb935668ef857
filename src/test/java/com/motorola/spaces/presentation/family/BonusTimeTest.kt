/*
 * Shows BonusTimeDialog in a bare FragmentActivity for a child created through the family hub,
 * turns its pickers to 2 h and one five-minute step, and checks that the confirm callback gets 125
 * minutes and that the dialog closes. That value then goes through FamilyRepository.addBonusTime
 * and is read back through ManagedAppRepository from the same Koin graph, so the dialog's output
 * and both repositories must agree on minutes. StandInGraph.start comes first in the test, and
 * tearDown stops the graph afterwards.
 */
package com.motorola.spaces.presentation.family

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.motorola.api.waitFor
import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.family.profile.managed.BonusTimeDialog
import com.shawnlin.numberpicker.NumberPicker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Bonus time picked in BonusTimeDialog (at most 2 h 25 min here) and given to a child through the family repository
 * on the Application's graph; the stand-in adds it to the child's bonus time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class BonusTimeTest {
    /**
     * Runs after each test and stops the graph that StandInGraph.start built in it.
     */
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminGivesAChildBonusTimeWithinTheDialogsLimit() {
        val koin = StandInGraph.start()
        // logIn and addManagedMember suspend, hence runBlocking; a failed add or another response
        // type fails the test at the casts, and the new member's familyId is the id later passed
        // as the child.
        val child = runBlocking {
            val hub = StandInGraph.logIn(koin)
            ((hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData).familyId!!
        }
        // The theme is set before setup creates the activity, so the dialog's views inflate under
        // the app's theme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.Theme_Spaces) }.setup().get()
        val picked = mutableListOf<Int>()
        val dialog = BonusTimeDialog().apply {
            childName = "Mia"
            maxHour = 2
            maxMinute = 5
            // Collects every value the dialog reports, so the test can check it reported exactly
            // once.
            valueListener = { picked += it }
        }
        dialog.show(activity.supportFragmentManager, "bonus")
        // show() commits its fragment transaction asynchronously; idling the main looper runs it,
        // so requireView below has a view.
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        val hours = view.findViewById<NumberPicker>(R.id.hour_picker)
        val minutes = view.findViewById<NumberPicker>(R.id.minute_picker)
        // Before any turn, the minute picker counts five-minute steps up to 11 (55 min) and the
        // hour picker runs up to maxHour.
        assertEquals(2 to 11, hours.maxValue to minutes.maxValue)
        // The pickers turn as a scroll turns them, telling the dialog: at the last hour the minutes stop at 25.
        val turn = NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java).apply { isAccessible = true }
        turn.invoke(hours, 2, true)
        // At the last hour the minute picker's top drops to maxMinute, 5 steps, that is 25
        // minutes.
        assertEquals(5, minutes.maxValue)
        // One five-minute step: 2 × 60 + 1 × 5 = 125 minutes.
        turn.invoke(minutes, 1, true)
        assertTrue(view.findViewById<Button>(R.id.bt_confirm).isEnabled)
        view.findViewById<Button>(R.id.bt_confirm).performClick()
        // Lets the work posted by the confirm and the dismiss run before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(125), picked)
        assertTrue(!dialog.isAdded)

        // single() also fails if the dialog reported zero values or several.
        val given = runBlocking { koin.get<FamilyRepository>().addBonusTime(child, picked.single()) }
        // The message prints the result, so a failure shows what the repository returned.
        assertTrue(given.toString(), given is ApiResult.Success)
        val kept = runBlocking { koin.get<ManagedAppRepository>().getManagedBonusTime(child) } as APIResult.Success
        // The stored bonus matches the single grant of 125 minutes.
        assertEquals(125L, (kept.response as APIResponse.BonusTime).minutes)
    }
}
