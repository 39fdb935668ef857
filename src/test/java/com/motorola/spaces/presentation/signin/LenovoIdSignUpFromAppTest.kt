/*
 * A new account is signed up through LenovoIDAuthActivity, started with the sign_up action. It
 * starts the library's first registration screen, where the test enters the e-mail, the password
 * twice and the age box. The e-mailed code then goes on RegisterAccountByEmailFirstStepActivity
 * and the names on RegisterAccountByEmailSecondStepActivity. Each screen is built from the start
 * that the previous one recorded, taken in order by started() and checked by open(). Views are
 * found by resource name at run time. The auth activity's result and LenovoIdClient2's user
 * details then show the new account.
 */
package com.motorola.spaces.presentation.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lenovo.lsf.lenovoid.LenovoIdTestHost
import com.lenovo.lsf.lenovoid.ui.RegisterAccountByEmailFirstStepActivity
import com.lenovo.lsf.lenovoid.ui.RegisterAccountByEmailSecondStepActivity
import com.motorola.api.lenovoidauth.LenovoIdClient2
import com.motorola.spaces.auth.lenovoid.LenovoIdResult
import com.motorola.spaces.presentation.ui.lenovoidauth.LenovoIDAuthActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.motorola.api.StandInGraph
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LenovoIdRole

/** LenovoIDAuthActivity with sign_up (as the logout dialogs open it): a new account by e-mail, then the app knows it. */
@RunWith(RobolectricTestRunner::class)
class LenovoIdSignUpFromAppTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own address, so the sign-up always registers a new account.
     */
    private val email = "signup${System.nanoTime()}@mail.example"

    @Before
    fun setUp() = LenovoIdTestHost.start(app)

    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * The id is resolved by name in the activity's own package at run time, so the library's views
     * are found without its R fields.
     */
    private fun <T : View> Activity.view(name: String): T = findViewById(resources.getIdentifier(name, "id", packageName))

    private fun started(): Intent {
        var intent: Intent? = null
        // Each poll removes one recorded start. The first one that is not null is kept and
        // returned.
        LenovoIdTestHost.waitUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // Fails the test unless the recorded start is for the expected screen, then builds that
        // screen from the same intent.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun signUpRegistersByEmailAndTheAppKnowsTheUser() {
        val auth = Robolectric.buildActivity(
            LenovoIDAuthActivity::class.java,
            Intent(app, LenovoIDAuthActivity::class.java).putExtra("extra_action_key", "sign_up")
        ).setup().get()
        val first = started()
        // The first screen's class is known only from the recorded intent, so it is loaded by name
        // and cast unchecked.
        @Suppress("UNCHECKED_CAST")
        val start = Robolectric.buildActivity(Class.forName(first.component!!.className) as Class<Activity>, first).setup().get()
        start.view<TextView>("et_account").text = email
        start.view<TextView>("et_password").text = "Passw0rd!x"
        start.view<TextView>("et_password_confirm").text = "Passw0rd!x"
        start.view<CheckBox>("cb_years_old_restriction").isChecked = true
        start.view<View>("btn_next").performClick()

        val codeScreen = open(RegisterAccountByEmailFirstStepActivity::class.java, started())
        // The code screen's check needs the code that was sent, so the test waits until one is
        // recorded for this e-mail.
        LenovoIdTestHost.waitUntil { LenovoIdRole.sentCode(email, 1) != null }
        codeScreen.view<TextView>("et_verification_code").text = LenovoIdRole.sentCode(email, 1)
        codeScreen.view<View>("btn_next").performClick()

        val nameScreen = open(RegisterAccountByEmailSecondStepActivity::class.java, started())
        nameScreen.view<TextView>("et_first_name").text = "Ada"
        nameScreen.view<TextView>("et_last_name").text = "Lovelace"
        nameScreen.view<View>("btn_create_account").performClick()

        // auth finishes with RESULT_OK only after the account is created. The user details are
        // fetched after that.
        LenovoIdTestHost.waitUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        val user = runBlocking { GlobalContext.get().get<LenovoIdClient2>().fetchUserDetails() }
        assertTrue(user.toString(), user is LenovoIdResult.LenovoIdSuccess && user.toString().contains(email))
    }
}
