/*
 * Runs one sign-in and sign-out through LenovoIDClientImpl and LenovoIDAuthDataSourceImpl under
 * Robolectric. setUp starts LenovoIdTestHost and registers a fresh account. The test starts
 * showSignInPage on the main dispatcher, waits for the login activity it launches, then fills and
 * submits that screen. It then checks the result, the account status, the token and the user
 * details. Sign-out goes through the auth data source, and the test waits for both its completion
 * and the logout listener before checking that the status is off.
 */
package com.lenovo.lsf.lenovoid

import android.app.Activity
import android.app.Application
import android.widget.Button
import android.widget.EditText
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity
import com.motorola.api.lenovoidauth.LenovoIDAuthDataSourceImpl
import com.motorola.api.lenovoidauth.TokenMapper
import com.motorola.api.lenovoidauth.UserInfoMapper
import com.motorola.repository.model.remote.LenovoIDTokenResult
import com.motorola.repository.model.remote.LenovoIDUserInfoResult
import com.motorola.spaces.auth.lenovoid.FetchResult
import com.motorola.spaces.auth.lenovoid.LenovoIDClientImpl
import com.motorola.spaces.auth.lenovoid.LenovoIdAccountStore
import com.motorola.spaces.auth.lenovoid.LenovoIdCallbacks
import com.motorola.spaces.auth.lenovoid.LenovoIdConfig
import com.motorola.spaces.auth.lenovoid.LenovoIdSessionStore
import com.motorola.spaces.auth.lenovoid.LenovoIdTokenStore
import com.motorola.spaces.manager.lenovoidauth.LenovoIDLogoutListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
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
 * The app's side: LenovoIDClientImpl (built as its Koin definition builds it) opens the library's login screen, then
 * the app's AuthDataSource has the user's token and details; signing out reaches the app's logout listener.
 */
@RunWith(RobolectricTestRunner::class)
class LenovoIdAppSignInTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The nanoTime suffix gives each run its own account address, so the account made in setUp
     * does not clash with one from another test.
     */
    private val email = "app${System.nanoTime()}@mail.example"

    @Before
    fun setUp() {
        LenovoIdTestHost.start(app)
        LenovoIdTestHost.newAccount(app, email, "Passw0rd!x")
    }

    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun signsInAndTheAppKnowsTheUserThenSignsOut() {
        val client = LenovoIDClientImpl(app, LenovoIdTokenStore(), LenovoIdAccountStore(), LenovoIdSessionStore(), LenovoIdCallbacks(), LenovoIdConfig())
        client.connect()
        assertFalse(client.getAccountStatus())
        // showSignInPage and logOut run as async jobs on this scope, so the test thread stays free
        // to drive activities and poll while they suspend.
        val main = CoroutineScope(Dispatchers.Main)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val signIn = main.async { client.showSignInPage(host) }
        // Waits until showSignInPage has asked host to start an activity. peek leaves that intent
        // queued for the next line to take.
        LenovoIdTestHost.waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        // Builds the login screen from the intent the client started, so it gets whatever extras
        // the client put in that intent.
        val login = Robolectric.buildActivity(PsLoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Fields are found by hint and the button by its text, so a change to those strings in the
        // library's layout makes find return null and !! throw.
        login.window.decorView.find<EditText> { it.hint == "E-mail" }!!.setText(email)
        login.window.decorView.find<EditText> { it.hint == "Password" }!!.setText("Passw0rd!x")
        login.window.decorView.find<Button> { it.text == "Sign in" }!!.performClick()
        // getCompleted is read only after isCompleted is true, because it throws on a Deferred
        // that has not finished.
        LenovoIdTestHost.waitUntil { signIn.isCompleted }
        assertTrue(signIn.getCompleted() is FetchResult.TokenSuccess)
        assertTrue(client.getAccountStatus())

        // Wraps the same signed-in client, so the token and details it fetches come from the
        // session opened above.
        val auth = LenovoIDAuthDataSourceImpl(client, TokenMapper(), UserInfoMapper())
        assertTrue(runBlocking { auth.fetchToken() } is LenovoIDTokenResult.Success)
        val user = runBlocking { auth.fetchUserDetails() }
        // The user's toString doubles as the failure message, and it must contain the registered
        // address. This ties the details to this test's account.
        assertTrue(user.toString(), user is LenovoIDUserInfoResult.Success && user.toString().contains(email))

        var told = false
        // Registered before logOut starts, so the callback cannot fire before anyone listens.
        client.addListener(object : LenovoIDLogoutListener {
            override fun onLenovoIDLogout() { told = true }
        })
        val signOut = main.async { auth.logOut() }
        // Waits for both conditions, because the listener may be told at a different moment than
        // logOut returns.
        LenovoIdTestHost.waitUntil { signOut.isCompleted && told }
        assertFalse(client.getAccountStatus())
    }
}
