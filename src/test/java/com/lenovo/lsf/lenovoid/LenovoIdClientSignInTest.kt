/*
 * Runs sign-in, user details and sign-out through LenovoIdClient's callback API under Robolectric.
 * Each step is started with a callback that writes a local var, and LenovoIdTestHost.waitUntil
 * polls that var before the next step reads it. The token from sign-in feeds
 * fetchUserDetailsAsync, whose response must carry the address registered in setUp. Any onFailure
 * throws an AssertionError with the error's text, which fails the test.
 */
package com.lenovo.lsf.lenovoid

import android.app.Activity
import android.app.Application
import android.widget.Button
import android.widget.EditText
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity
import com.motorola.billingclient.lenovoid.errors.LenovoIDError
import com.motorola.billingclient.lenovoid.implementation.LenovoIdClient
import com.motorola.billingclient.lenovoid.listeners.TokenCallback
import com.motorola.billingclient.lenovoid.listeners.UserInfoCallback
import com.motorola.billingclient.lenovoid.model.TokenResponse
import com.motorola.billingclient.lenovoid.model.UserInfoResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.motorola.api.StandInGraph
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's Lenovo ID client: its sign-in page is the library's login screen; afterwards the client reports the
 * account online with the user's details; signing out ends with the status broadcast its logout listener hears.
 */
@RunWith(RobolectricTestRunner::class)
class LenovoIdClientSignInTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val email = "client${System.nanoTime()}@mail.example"

    @Before
    fun setUp() {
        LenovoIdTestHost.start(app)
        LenovoIdTestHost.newAccount(app, email, "Passw0rd!x")
    }

    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun signsInThenOutThroughTheAppsClient() {
        // Built with the realm LenovoIdTestHost exposes as REALM.
        val client = LenovoIdClient(app, realmId = LenovoIdTestHost.REALM)
        assertFalse(client.accountStatus)

        var token: String? = null
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        client.showSignInPageAsync(host, object : TokenCallback {
            override fun onSuccess(success: TokenResponse) { token = success.lenovoIdToken }
            override fun onFailure(failure: LenovoIDError) = throw AssertionError(failure.toString())
        })
        // No wait precedes this line, so the login intent must already be queued when
        // showSignInPageAsync returns. Otherwise nextStartedActivity is null.
        val login = Robolectric.buildActivity(PsLoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        login.window.decorView.find<EditText> { it.hint == "E-mail" }!!.setText(email)
        login.window.decorView.find<EditText> { it.hint == "Password" }!!.setText("Passw0rd!x")
        login.window.decorView.find<Button> { it.text == "Sign in" }!!.performClick()
        // token is written only by onSuccess, so this wait ends only after a successful sign-in.
        LenovoIdTestHost.waitUntil { token != null }
        assertTrue(client.accountStatus)

        var user: UserInfoResponse? = null
        // token is non-null here because the wait above ends only once onSuccess has set it.
        client.fetchUserDetailsAsync(token!!, object : UserInfoCallback {
            override fun onSuccess(success: UserInfoResponse) { user = success }
            override fun onFailure(failure: LenovoIDError) = throw AssertionError(failure.toString())
        })
        LenovoIdTestHost.waitUntil { user != null }
        // The details must be of the account made in setUp, matched by its address.
        assertEquals(email, user!!.email)

        var loggedOut = false
        // The lambda is the logout callback and sets loggedOut once sign-out ends. The status is
        // checked only after that.
        client.signOutAsync { loggedOut = true }
        LenovoIdTestHost.waitUntil { loggedOut }
        assertFalse(client.accountStatus)
    }
}
