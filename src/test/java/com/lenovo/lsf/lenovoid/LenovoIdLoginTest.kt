/*
 * Tests PsLoginActivity on its own under Robolectric against the account that setUp registers,
 * with a right, a wrong and an empty password. The login helper fills and submits the form. Each
 * test then reads the outcome from the activity, either that it is finishing or its error text,
 * and from NormalSingleUserAuth and LenovoIDApi.
 */
package com.lenovo.lsf.lenovoid

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.motorola.api.StandInGraph
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The library's login screen against the stand-in account server: right password, wrong password, empty field. */
@RunWith(RobolectricTestRunner::class)
class LenovoIdLoginTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val email = "login${System.nanoTime()}@mail.example"

    @Before
    fun setUp() {
        LenovoIdTestHost.start(app)
        LenovoIdTestHost.newAccount(app, email, "Passw0rd!x")
    }

    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * Builds the activity with no intent extras and submits at once, returning before any answer
     * arrives. Each caller waits for the outcome it expects.
     */
    private fun login(password: String): PsLoginActivity {
        val activity = Robolectric.buildActivity(PsLoginActivity::class.java).setup().get()
        val root = activity.window.decorView
        root.find<EditText> { it.hint == "E-mail" }!!.setText(email)
        root.find<EditText> { it.hint == "Password" }!!.setText(password)
        root.find<Button> { it.text == "Sign in" }!!.performClick()
        return activity
    }

    /**
     * Takes the error label as the TextView find returns that is neither a Button nor an EditText.
     * It depends on the layout holding no other such label ahead of it.
     */
    private fun PsLoginActivity.errorText() =
        window.decorView.find<TextView> { it !is Button && it !is EditText }!!.text.toString()

    @Test
    fun logsInWithThePassword() {
        val activity = login("Passw0rd!x")
        // The activity finishing is taken as a completed sign-in.
        LenovoIdTestHost.waitUntil { activity.isFinishing }
        assertEquals(email, NormalSingleUserAuth.getUserName(app))
        assertEquals(LOGIN_STATUS.ONLINE, LenovoIDApi.getStatus(app))
    }

    @Test
    fun refusesAWrongPassword() {
        val activity = login("Wrong0rd!x")
        LenovoIdTestHost.waitUntil { activity.errorText().isNotEmpty() }
        assertEquals("Wrong account or password.", activity.errorText())
        // A refused login must leave no stored user name.
        assertNull(NormalSingleUserAuth.getUserName(app))
    }

    @Test
    fun flagsAnEmptyPassword() {
        // There is no wait, so the click must set this error synchronously.
        val activity = login("")
        assertEquals("Enter your password", activity.errorText())
        assertNull(NormalSingleUserAuth.getUserName(app))
    }
}
