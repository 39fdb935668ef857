/*
 * Walks one space through creating, editing and deleting on the real screens. Home is opened on
 * its Spaces tab after an account is stored, and each screen a click starts is taken with follow
 * and built from its intent. Every step is checked on the home rows, and at the ends also in
 * SpacesRepository. Waiting uses a local idle, while the wallpaper pick reuses
 * SpacesFromStartTest's chooseWallpaper.
 */
package com.motorola.spaces.presentation.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.motorola.api.StandInGraph
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.presentation.ui.createspace.CreateSpaceActivity
import com.motorola.spaces.presentation.home.SpacesFromStartTest.Companion.chooseWallpaper
import com.motorola.spaces.presentation.ui.editspace.edit.EditSpaceActivity
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.motorola.repository.model.remote.authentication.Account
import com.motorola.spaces.domain.repository.AccountRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpacesScreensTest {
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * Drains the main looper, checks until and sleeps 50 ms, for up to 50 rounds (about 2.5 s). It
     * returns quietly on timeout, so the asserts after it report failures.
     */
    private fun idle(until: () -> Boolean = { true }) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /**
     * Takes the latest activity start off the shadow application, checks that it targets cls, and
     * builds that activity from the same intent through setup().
     */
    private fun <T : Activity> follow(cls: Class<T>): T {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, next.component?.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    private fun spacesTab(koin: Koin): HomeContainerActivity {
        // Spaces ("occupy") apply once the device holds an account (GetCurrentSupport).
        runBlocking { koin.get<AccountRepository>().updateAccount(Account("parent", null, null, null, null)) }
        // Home is built after the account write, so it starts with the account in place.
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        idle()
        val tabs = home.findViewById<TabLayout>(R.id.home_tabs)
        // The Spaces tab appears after background look-ups, so it is awaited before being selected
        // by its text.
        idle { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Spaces" } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Spaces" }.select()
        idle()
        return home
    }

    /**
     * Reads only the names from text1, unlike SpacesFromStartTest's rows.
     */
    private fun rows(home: Activity): List<String> =
        home.findViewById<LinearLayout>(R.id.spaces_list).let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() }
        }

    @Test
    fun aSpaceCreatedWithNameAndWallpaperIsListedThenEditedAndDeleted() {
        val koin = StandInGraph.start()
        val home = spacesTab(koin)
        home.findViewById<android.view.View>(R.id.spaces_create).performClick()

        val create = follow(CreateSpaceActivity::class.java)
        // Saving with no name must keep the form open and set the error text on the name field.
        create.findViewById<android.view.View>(R.id.space_save).performClick()
        assertFalse(create.isFinishing)
        assertEquals("Give your space a name", create.findViewById<EditText>(R.id.space_name).error)
        create.findViewById<EditText>(R.id.space_name).setText("Homework")
        chooseWallpaper(create, "Forest")
        create.findViewById<android.view.View>(R.id.space_save).performClick()
        idle { create.isFinishing }
        assertTrue(create.isFinishing)

        idle { rows(home) == listOf("Homework") }
        assertEquals(listOf("Homework"), rows(home))
        // first with isNotEmpty waits past any empty emission for the inserted space.
        val space = runBlocking { koin.get<SpacesRepository>().getSpaces().first { it.isNotEmpty() }.single() }
        // Forest is expected to be stored as Predefined("wallpaper_2").
        assertEquals(Wallpaper.Predefined("wallpaper_2"), space.details.wallpaper)

        home.findViewById<LinearLayout>(R.id.spaces_list).getChildAt(0).performClick()
        val edit = follow(EditSpaceActivity::class.java)
        // Waits for the stored name to load before typing, so the load does not overwrite the new
        // name.
        idle { edit.findViewById<EditText>(R.id.space_name).text.isNotEmpty() }
        edit.findViewById<EditText>(R.id.space_name).setText("Reading")
        // The rename is checked through the home list rather than by waiting on the edit screen.
        edit.findViewById<android.view.View>(R.id.space_save).performClick()
        idle { rows(home) == listOf("Reading") }
        assertEquals(listOf("Reading"), rows(home))

        home.findViewById<LinearLayout>(R.id.spaces_list).getChildAt(0).performClick()
        val again = follow(EditSpaceActivity::class.java)
        // The delete button is awaited until it is visible, then clicked.
        idle { again.findViewById<android.view.View>(R.id.space_delete).visibility == android.view.View.VISIBLE }
        again.findViewById<android.view.View>(R.id.space_delete).performClick()
        idle { rows(home).isEmpty() }
        assertEquals(emptyList<String>(), rows(home))
        // Checks the store as well as the list, so the space must be gone from storage and not
        // only from view.
        assertEquals(0, runBlocking { koin.get<SpacesRepository>().count() })
    }
}
