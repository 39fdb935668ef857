/*
 * Attaches ManageFamilyMemberTimeFragment to a bare FragmentActivity with arguments for a child
 * already holding 150 minutes, and checks the pickers and switch it opens on. It then turns the
 * pickers to 1 h 15 min and saves, setting the hour directly and the minute through the picker's
 * notifying setter. The save is asynchronous, so the test polls FamilyRepository from the same
 * Koin graph until it reads 75 minutes.
 */
package com.motorola.spaces.presentation.family

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.api.waitFor
import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.APIResponse as DomainResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.family.time.ManageFamilyMemberTimeFragment
import com.shawnlin.numberpicker.NumberPicker
import familytime.ManageFamilyMemberTimeArgs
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
 * The daily-use screen (ManageFamilyMemberTimeFragment) on the Application's graph: it opens on the child's kept
 * limit, the admin turns the pickers to 1 h 15 min and saves, and the stand-in keeps 75 minutes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class DailyUseScreenTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminSetsADailyLimitOnTheDailyUseScreen() {
        val koin = StandInGraph.start()
        val child = runBlocking {
            val hub = StandInGraph.logIn(koin)
            ((hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData).familyId!!
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.Theme_Spaces) }.setup().get()
        val screen = ManageFamilyMemberTimeFragment().apply {
            // The navigation-args class builds the bundle the fragment reads: child id, name, 150
            // kept minutes and isNew false.
            arguments = ManageFamilyMemberTimeArgs(child, "Mia", 150, isNew = false).toBundle()
        }
        // commitNow runs the transaction at once, so requireView on the next line has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Gives the fragment's view a NavController bound to the activity, for any navigation the
        // screen does, for example after saving.
        Navigation.setViewNavController(screen.requireView(), NavController(activity))
        shadowOf(Looper.getMainLooper()).idle()

        val hours = activity.findViewById<NumberPicker>(R.id.hour_picker)
        val minutes = activity.findViewById<NumberPicker>(R.id.minute_picker)
        // 150 minutes opens as 150 / 60 = 2 hours and 30 minutes, which is 6 five-minute steps.
        assertEquals(2 to 6, hours.value to minutes.value)
        // A kept limit shows the screen-time switch as on.
        assertTrue(activity.findViewById<MaterialSwitch>(R.id.switch_active_screen_time).isChecked)

        // The hour is set directly; only the minute turn below notifies the screen.
        hours.value = 1
        // The minute picker turns as a scroll turns it, telling the screen.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(minutes, 3, true)
        // Saves 1 h and 3 five-minute steps: 60 + 15 = 75 minutes.
        activity.findViewById<Button>(R.id.save_button).performClick()

        val family = koin.get<FamilyRepository>()
        // Holds −1 until the first read replaces it.
        var kept = -1L
        // Each pass reads the limit afresh until the save has reached the repository.
        waitFor {
            kept = ((runBlocking { family.getScreenTime(child) } as ApiResult.Success).response.let {
                (it as? DomainResponse.ScreenTime)?.minutes ?: (it as APIResponse.ScreenTime).minutes
            })
            kept == 75L
        }
        assertEquals(75L, kept)
    }
}
