package com.lenovo.lsf.lenovoid

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi
import com.lenovo.lsf.lenovoid.ui.FindPasswordFirstStepActivity
import com.lenovo.lsf.lenovoid.ui.FindPasswordSecondStepActivity
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth
import com.motorola.spaces.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.motorola.api.StandInGraph
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LenovoIdRole

/** Forgot password from the login screen: code by e-mail, a new password, signed in with it; the old one is refused. */
@RunWith(RobolectricTestRunner::class)
class LenovoIdResetPasswordTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val email = "reset${System.nanoTime()}@mail.example"

    @Before
    fun setUp() {
        LenovoIdTestHost.start(app)
        LenovoIdTestHost.newAccount(app, email, "Passw0rd!x")
    }

    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * Resolves the id by name in the activity's own package at run time; an unknown name gives id
     * 0, so nothing is found and the first call on the result fails.
     */
    private fun <T : View> Activity.view(name: String): T = findViewById(resources.getIdentifier(name, "id", packageName))

    /**
     * Polls the main looper until the shadow reports an activity started for result; that call
     * consumes the entry it returns, so the intent is kept on the first non-null read, and the
     * wait fails with "timed out" after 15 seconds.
     */
    private fun Activity.next(): Intent {
        var intent: Intent? = null
        LenovoIdTestHost.waitUntil { shadowOf(this).nextStartedActivityForResult?.intent?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun resetsThePasswordThenIsSignedInWithTheNewOne() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before they are searched.
        val login = Robolectric.buildActivity(PsLoginActivity::class.java).setup().get()
        login.window.decorView.find<EditText> { it.hint == "E-mail" }!!.setText(email)
        login.window.decorView.find<Button> { it.text == "Forgot password" }!!.performClick()

        // The code screen is built with the intent the login screen started, so it gets whatever
        // extras that screen put in.
        val codeIntent = login.next()
        val codeScreen = Robolectric.buildActivity(FindPasswordFirstStepActivity::class.java, codeIntent).setup().get()
        LenovoIdTestHost.waitUntil { LenovoIdRole.sentCode(email, 2) != null }
        // Next with no code asks for the e-mailed one.
        codeScreen.view<View>("btn_next").performClick()
        // The empty submit leaves the flow on this screen and shows the string resource as the
        // layout's error.
        assertEquals(app.getString(R.string.motoid_lsf_error_captcha_pattern), codeScreen.view<TextInputLayout>("til_verification_code").error.toString())
        Thread.sleep(600) // the screen ignores a second tap within 500 ms
        codeScreen.view<TextView>("et_verification_code").text = LenovoIdRole.sentCode(email, 2)
        codeScreen.view<View>("btn_next").performClick()

        // codeScreen.next() only returns once a valid code has made the code screen start the
        // password screen.
        val passwordScreen = Robolectric.buildActivity(FindPasswordSecondStepActivity::class.java, codeScreen.next()).setup().get()
        passwordScreen.view<TextView>("et_password").text = "N3wPassw0rd!"
        passwordScreen.view<TextView>("et_password_confirm").text = "N3wPassw0rd!"
        passwordScreen.view<View>("btn_next").performClick()

        // The flow ends with the login-finished broadcast: the code screen and the login screen close signed in.
        LenovoIdTestHost.waitUntil { codeScreen.isFinishing && login.isFinishing }
        // The stored user name equals the e-mail only after the new password signed the account
        // in.
        assertEquals(email, NormalSingleUserAuth.getUserName(app))
        // Asking for a ticket with the password setUp registered now returns this error code
        // string instead of a ticket.
        assertEquals("USS-0103", LenovoIdServerApi.getTgtData(app, email, "email", "Passw0rd!x", false))
    }
}
