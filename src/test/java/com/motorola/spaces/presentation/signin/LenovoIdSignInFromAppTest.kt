/*
 * The app's sign-in runs through the Lenovo ID library's own screens. Home's drawer starts
 * LenovoIDAuthActivity, which starts the library's PsLoginActivity, and the test fills that page
 * and taps its button. Robolectric does not carry these starts forward, so started() takes each
 * recorded start from the shadow application and the test builds the next activity by hand. Before
 * every test, setUp starts LenovoIdTestHost and creates an account for a fresh e-mail. openSignIn
 * sets home and homeController, which drawerTitles and the lifecycle calls need, so it must run
 * first. The results are read through Koin's GlobalContext: LenovoIdClient2's status and details,
 * GetIsUserLogged and the drawer titles.
 */
package com.motorola.spaces.presentation.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.lenovo.lsf.lenovoid.LenovoIdTestHost
import com.lenovo.lsf.lenovoid.find
import com.lenovo.lsf.lenovoid.newAccount
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity
import com.lenovo.lsf.lenovoid.ui.TwoStepVerifyByCodeActivity
import com.motorola.api.lenovoidauth.LenovoIdClient2
import com.motorola.spaces.R
import com.motorola.spaces.auth.lenovoid.LenovoIdResult
import com.motorola.spaces.domain.usecase.GetIsUserLogged
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem
import com.motorola.spaces.presentation.ui.lenovoidauth.LenovoIDAuthActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The drawer's SIGN_IN opens LenovoIDAuthActivity, the library's login page signs in, the app knows the user and the drawer shows them signed in. */
@RunWith(RobolectricTestRunner::class)
class LenovoIdSignInFromAppTest {
    /**
     * Activities started from anywhere in the app are recorded on this application's shadow, which
     * started() reads.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, and nanoTime gives each instance its own address.
     * So the account created in setUp is always new.
     */
    private val email = "home${System.nanoTime()}@mail.example"

    @Before
    fun setUp() {
        LenovoIdTestHost.start(app)
        // The password here is the one that signIn is given in the tests that expect success.
        LenovoIdTestHost.newAccount(app, email, "Passw0rd!x")
    }

    @After
    fun tearDown() = StandInGraph.stop()

    private fun started(): Intent {
        // The peek polls without taking the intent. nextStartedActivity then removes it, so the
        // next call sees the following start.
        LenovoIdTestHost.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private lateinit var home: HomeContainerActivity
    /**
     * Kept so the log-out test can pause and resume the same home activity.
     */
    private lateinit var homeController: org.robolectric.android.controller.ActivityController<HomeContainerActivity>

    private fun drawerTitles(): List<String> {
        val menu = home.findViewById<NavigationView>(R.id.home_drawer).menu
        // The titles are read by index from 0 to size minus 1, each turned into a String for the
        // membership checks.
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /** Home's drawer SIGN_IN: the app's sign-in activity, which opens the library's login page unless Lenovo ID is signed in. */
    private fun openSignIn(): Activity {
        // setup() takes home through create, start and resume before the drawer is read.
        homeController = Robolectric.buildActivity(HomeContainerActivity::class.java, Intent(app, HomeContainerActivity::class.java)).setup()
        home = homeController.get()
        // performIdentifierAction does nothing useful until the item is in the menu, so the test
        // waits for the Sign in title.
        LenovoIdTestHost.waitUntil { "Sign in" in drawerTitles() }
        // The drawer's item ids are DrawerMenuItem ordinals, so SIGN_IN.ordinal picks the sign-in
        // item.
        home.findViewById<NavigationView>(R.id.home_drawer).menu.performIdentifierAction(DrawerMenuItem.SIGN_IN.ordinal, 0)
        val opened = started()
        // The drawer action must start exactly LenovoIDAuthActivity. The same intent then builds
        // it.
        assertEquals(LenovoIDAuthActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(LenovoIDAuthActivity::class.java, opened).setup().get()
    }

    private fun signIn(password: String): Pair<Activity, Activity> {
        val auth = openSignIn()
        // The next recorded start is the login page that LenovoIDAuthActivity opened.
        val login = Robolectric.buildActivity(PsLoginActivity::class.java, started()).setup().get()
        // find searches the view tree with a predicate. The fields are matched by hint and the
        // button by text, and each !! fails the test if nothing matches.
        login.window.decorView.find<EditText> { it.hint == "E-mail" }!!.setText(email)
        login.window.decorView.find<EditText> { it.hint == "Password" }!!.setText(password)
        login.window.decorView.find<Button> { it.text == "Sign in" }!!.performClick()
        // auth is returned to check its finishing and result. login is returned to read its
        // message or to hand it a later result.
        return auth to login
    }

    @Test
    fun drawerSignInLogsInWithTheLibraryAndTheAppKnowsTheUser() {
        val (auth, _) = signIn("Passw0rd!x")
        // auth finishes only after the login succeeds, so the result code is read after this wait.
        LenovoIdTestHost.waitUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)

        val client = GlobalContext.get().get<LenovoIdClient2>()
        assertTrue(client.getAccountStatus())
        val user = runBlocking { client.fetchUserDetails() }
        // user.toString() is the assertion message, so a failure shows what came back. The check
        // passes only on LenovoIdSuccess whose text holds the e-mail.
        assertTrue(user.toString(), user is LenovoIdResult.LenovoIdSuccess && user.toString().contains(email))

        // The app's server took the user too, so home's drawer shows them signed in.
        assertTrue(runBlocking { GlobalContext.get().get<GetIsUserLogged>()() })
        LenovoIdTestHost.waitUntil { "Sign in" !in drawerTitles() }
    }

    @Test
    fun aUserWhoLoggedOutFromTheDrawerSignsInAgain() {
        val (first, _) = signIn("Passw0rd!x")
        LenovoIdTestHost.waitUntil { first.isFinishing }
        LenovoIdTestHost.waitUntil { "Sign in" !in drawerTitles() }
        // Back on home after the sign-in, the drawer offers the family's root admin the log-out and the subscription.
        homeController.pause().resume()
        LenovoIdTestHost.waitUntil { "Log out" in drawerTitles() && home.getString(R.string.home_drawer_subscription) in drawerTitles() }
        // LOGOUT.ordinal is the log-out item's id, as SIGN_IN.ordinal is for sign-in.
        home.findViewById<NavigationView>(R.id.home_drawer).menu.performIdentifierAction(DrawerMenuItem.LOGOUT.ordinal, 0)
        // The log-out does not finish inside the click, so the test polls GetIsUserLogged until it
        // reports false.
        LenovoIdTestHost.waitUntil { !runBlocking { GlobalContext.get().get<GetIsUserLogged>()() } }
        // After the log-out, a fresh HomeContainerActivity start is recorded.
        assertEquals(HomeContainerActivity::class.java.name, started().component!!.className)
        assertFalse(runBlocking { GlobalContext.get().get<GetIsUserLogged>()() })

        // Logging out of the app leaves Lenovo ID signed in: its new token for the same account needs no login page,
        // and the app's server already has the user and signs them in.
        val again = openSignIn()
        LenovoIdTestHost.waitUntil { again.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        assertTrue(runBlocking { GlobalContext.get().get<GetIsUserLogged>()() })
        LenovoIdTestHost.waitUntil { "Sign in" !in drawerTitles() }
    }

    @Test
    fun aWrongPasswordIsRefusedAndNobodyIsSignedIn() {
        val (auth, login) = signIn("Wr0ng-pass!")
        // A lambda, so each call reads the current text. Button and EditText both extend TextView,
        // so they are excluded to reach the message view.
        val message = { login.window.decorView.find<TextView> { it !is Button && it !is EditText }!!.text.toString() }
        LenovoIdTestHost.waitUntil { message().isNotEmpty() }
        assertEquals("Wrong account or password.", message())
        // After the refusal, auth stays open, the client reports no account and the drawer still
        // offers Sign in.
        assertFalse(auth.isFinishing)
        assertFalse(GlobalContext.get().get<LenovoIdClient2>().getAccountStatus())
        assertTrue("Sign in" in drawerTitles())
    }

    @Test
    fun anAccountWithTwoStepOnSignsInWithTheEmailedCode() {
        // The account's twoStep is switched on before signing in. The !! fails the test if setUp's
        // account is missing.
        LenovoIdRole.account(email)!!.twoStep = true
        val (auth, login) = signIn("Passw0rd!x")
        // Each started() waits for and removes one recorded start. Starts of other activities are
        // skipped until the two-step screen's request comes up.
        val request = generateSequence { started() }.first { it.component!!.className == TwoStepVerifyByCodeActivity::class.java.name }
        // The controller is kept so the screen can be recreated below.
        val screen = Robolectric.buildActivity(TwoStepVerifyByCodeActivity::class.java, request).setup()
        LenovoIdTestHost.waitUntil { LenovoIdRole.sentCode(email, 16) != null }
        // Turning the phone makes the screen again, and it asks for a new code.
        val first = LenovoIdRole.sentCode(email, 16)
        // recreate() gives a new activity instance, so the field and the verify lambda look up
        // their views on twoStep, not on the old screen.
        val twoStep = screen.recreate().get()
        val field = twoStep.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.til_code)
        val verify = { code: String -> twoStep.findViewById<EditText>(R.id.et_verification_code).setText(code); twoStep.findViewById<TextView>(R.id.btn_verify).performClick() }
        LenovoIdTestHost.waitUntil { LenovoIdRole.sentCode(email, 16) != first }

        // This code is expected to be refused, and the field then shows the text of
        // motoid_lsf_error_uss_0140.
        verify("000000")
        LenovoIdTestHost.waitUntil { field.error != null }
        assertEquals(twoStep.getString(R.string.motoid_lsf_error_uss_0140), field.error.toString())
        Thread.sleep(600) // the screen ignores a second tap within 500 ms
        verify(LenovoIdRole.sentCode(email, 16)!!)
        LenovoIdTestHost.waitUntil { twoStep.isFinishing }
        // The activities were built by hand, so the two-step result is handed back to login with
        // the same request intent that started the screen.
        shadowOf(login).receiveResult(request, shadowOf(twoStep).resultCode, shadowOf(twoStep).resultIntent)

        // auth finishes with RESULT_OK only once the login page has the verified result.
        LenovoIdTestHost.waitUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        assertTrue(runBlocking { GlobalContext.get().get<GetIsUserLogged>()() })
        LenovoIdTestHost.waitUntil { "Sign in" !in drawerTitles() }
    }
}
