/*
 * Starts the StandInGraph graph, logs in, and then reaches AccountActivity by clicking the home
 * drawer's account item and building the activity from the intent that click started. The name and
 * picture are edited through the views and checked through EditProfileFragment's view model. The
 * save is confirmed by polling FamilyRepository.getProfileDetails, and again after
 * StandInGraph.restart by opening the account a second time with openAccount.
 */
package com.motorola.spaces.presentation.ui.home.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.android.material.navigation.NavigationView
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.EditProfileFragment
import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A signed-in admin opens the account from the home drawer, renames the profile (a blank name cannot be saved), picks a
 * picture from the gallery, saves, and sees the name the family hub keeps when the account opens again.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileFromHomeTest {
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * Returns null when nothing is queued, so it can be polled from waitFor.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun openAccount(): AccountActivity {
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        val drawer = home.findViewById<NavigationView>(R.id.home_drawer).menu
        // The drawer is filled after background work, and performIdentifierAction does nothing
        // useful until the account item exists.
        waitFor { drawer.findItem(DrawerMenuItem.ACCOUNT.ordinal) != null }
        drawer.performIdentifierAction(DrawerMenuItem.ACCOUNT.ordinal, 0)
        var started: Intent? = null
        // Each poll pops one started intent; intents for other activities are dropped, and the
        // first one naming AccountActivity is kept in started.
        waitFor { nextStarted()?.takeIf { it.component?.className == AccountActivity::class.java.name }?.also { started = it } != null }
        return Robolectric.buildActivity(AccountActivity::class.java, started!!).setup().get()
    }

    @Test
    fun renamesTheProfileFromTheDrawer() {
        // The graph is started and the user logged in before home is built, and getMembers is also
        // called before any screen opens.
        val koin = StandInGraph.start()
        runBlocking {
            StandInGraph.logIn(koin)
            koin.get<FamilyRepository>().getMembers()
        }
        val account = openAccount()
        val name = account.findViewById<EditText>(R.id.username)
        // The name loads in the background; "Leo" is the name of the user logged in above.
        waitFor { name.text.toString() == "Leo" }
        assertEquals("Leo", name.text.toString())

        // An empty name must disable save. The field is then filled again so that save is enabled
        // for the click further down.
        name.setText("")
        assertEquals(false, account.findViewById<View>(R.id.button_save).isEnabled)
        name.setText("Leo Marin")

        // A picture from the gallery goes into the profile draft (the family hub API takes no avatar yet).
        account.findViewById<View>(R.id.change_picture_button).performClick()
        // The picture button starts a picker for a result with ACTION_GET_CONTENT; the test
        // answers it with the file URI of an 8 by 8 PNG written to the cache dir.
        val pick = shadowOf(account).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File(account.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The edit screen is the primary navigation fragment of the nav host, which is itself the
        // activity's primary navigation fragment; its view model holds the draft photo.
        val profile = account.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
        assertNotNull((profile as EditProfileFragment).viewModel.profileDraft.photo)

        account.findViewById<View>(R.id.button_save).performClick()
        // Saving runs in the background, so the repository's profile name is polled until it
        // equals the new name.
        waitFor { runBlocking { koin.get<FamilyRepository>().getProfileDetails()?.name } == "Leo Marin" }

        // After StandInGraph.restart, a freshly opened account screen must read back the saved
        // name.
        StandInGraph.restart()
        val reopened = openAccount().findViewById<EditText>(R.id.username)
        waitFor { reopened.text.toString() == "Leo Marin" }
        assertEquals("Leo Marin", reopened.text.toString())
    }
}
