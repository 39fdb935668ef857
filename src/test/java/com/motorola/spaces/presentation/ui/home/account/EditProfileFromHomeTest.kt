package com.motorola.spaces.presentation.ui.home.account

import android.content.Intent
import android.widget.EditText
import com.google.android.material.navigation.NavigationView
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in admin opens the account from the home drawer, renames the profile, and sees the name the family hub keeps. */
@RunWith(RobolectricTestRunner::class)
class EditProfileFromHomeTest {
    @After
    fun tearDown() = stopKoin()

    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun openAccount(): AccountActivity {
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        val drawer = home.findViewById<NavigationView>(R.id.home_drawer).menu
        waitFor { drawer.findItem(DrawerMenuItem.ACCOUNT.ordinal) != null }
        drawer.performIdentifierAction(DrawerMenuItem.ACCOUNT.ordinal, 0)
        var started: Intent? = null
        waitFor { nextStarted()?.also { started = it } != null }
        return Robolectric.buildActivity(AccountActivity::class.java, started!!).setup().get()
    }

    @Test
    fun renamesTheProfileFromTheDrawer() {
        val koin = StandInGraph.start()
        runBlocking {
            StandInGraph.logIn(koin)
            koin.get<FamilyRepository>().getMembers()
        }
        val account = openAccount()
        val name = account.findViewById<EditText>(R.id.username)
        waitFor { name.text.toString() == "Leo" }
        assertEquals("Leo", name.text.toString())

        name.setText("")
        assertEquals(false, account.findViewById<android.view.View>(R.id.button_save).isEnabled)
        name.setText("Leo Marin")
        account.findViewById<android.view.View>(R.id.button_save).performClick()
        waitFor { runBlocking { koin.get<FamilyRepository>().getProfileDetails()?.name } == "Leo Marin" }

        val reopened = openAccount().findViewById<EditText>(R.id.username)
        waitFor { reopened.text.toString() == "Leo Marin" }
        assertEquals("Leo Marin", reopened.text.toString())
    }
}
