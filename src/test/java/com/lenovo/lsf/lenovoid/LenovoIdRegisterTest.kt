/*
 * Registers a new account through the library's three e-mail register activities under Robolectric
 * and checks that it ends signed in. Each screen is built from the intent the previous one started
 * for result, which Activity.next waits for. Fields are reached by resource name through
 * Activity.view. The e-mailed code is read from LenovoIdRole.sentCode once it exists. Unlike the
 * sign-in tests, setUp creates no account, because the test registers it itself.
 */
package com.lenovo.lsf.lenovoid

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lenovo.lsf.lenovoid.ui.RegisterAccountByEmail
import com.lenovo.lsf.lenovoid.ui.RegisterAccountByEmailFirstStepActivity
import com.lenovo.lsf.lenovoid.ui.RegisterAccountByEmailSecondStepActivity
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth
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

/** Sign-up through the library's three register screens: e-mail and password, the e-mailed code, the name. */
@RunWith(RobolectricTestRunner::class)
class LenovoIdRegisterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val email = "new${System.nanoTime()}@mail.example"

    @Before
    fun setUp() = LenovoIdTestHost.start(app)

    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * Resolves the id from its name with getIdentifier, so each name must exist among the
     * library's id resources for the lookup to find a view.
     */
    private fun <T : View> Activity.view(name: String): T = findViewById(resources.getIdentifier(name, "id", packageName))

    private fun Activity.next(): Intent {
        var intent: Intent? = null
        // Polls until this activity has started another for result. also captures that intent,
        // because the wait lambda can only return a Boolean.
        LenovoIdTestHost.waitUntil { shadowOf(this).nextStartedActivityForResult?.intent?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun registersByEmailAndIsSignedIn() {
        // The rid extra passes LenovoIdTestHost's REALM to the first register screen.
        val start = Robolectric.buildActivity(
            RegisterAccountByEmail::class.java,
            Intent(app, RegisterAccountByEmail::class.java).putExtra("rid", LenovoIdTestHost.REALM)
        ).setup().get()
        start.view<TextView>("et_account").text = email
        start.view<TextView>("et_password").text = "Passw0rd!x"
        start.view<TextView>("et_password_confirm").text = "Passw0rd!x"
        start.view<CheckBox>("cb_years_old_restriction").isChecked = true
        start.view<View>("btn_next").performClick()

        val codeIntent = start.next()
        // Confirms that the first screen moved on to the code screen rather than staying on the
        // form.
        assertEquals(RegisterAccountByEmailFirstStepActivity::class.java.name, codeIntent.component?.className)
        val codeScreen = Robolectric.buildActivity(RegisterAccountByEmailFirstStepActivity::class.java, codeIntent).setup().get()
        // Waits until LenovoIdRole.sentCode yields a code for the new address, then types that
        // same code into the screen.
        LenovoIdTestHost.waitUntil { LenovoIdRole.sentCode(email, 1) != null }
        codeScreen.view<TextView>("et_verification_code").text = LenovoIdRole.sentCode(email, 1)
        codeScreen.view<View>("btn_next").performClick()

        val nameIntent = codeScreen.next()
        val nameScreen = Robolectric.buildActivity(RegisterAccountByEmailSecondStepActivity::class.java, nameIntent).setup().get()
        nameScreen.view<TextView>("et_first_name").text = "Ada"
        nameScreen.view<TextView>("et_last_name").text = "Lovelace"
        nameScreen.view<View>("btn_create_account").performClick()

        // Registration must end signed in, with the stored user name equal to the new address.
        LenovoIdTestHost.waitUntil { NormalSingleUserAuth.getUserName(app) == email }
        assertEquals(LOGIN_STATUS.ONLINE, LenovoIDApi.getStatus(app))
    }
}
