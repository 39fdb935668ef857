/*
 * Drives RegistrationActivity's nav host through sign-up with e-mail activation and through
 * password recovery, on a graph that StandInGraph starts for each test instance. AuthRole.codes
 * maps an e-mail to the last code sent to it. The tests read that code back and type it into
 * TokenVerificationFragment's boxes through send. Empty and wrong codes must leave the flow where
 * it is; only the right code finishes the activity or moves on to reset password.
 */
package com.motorola.spaces.presentation.ui.registration

import account.AccountService
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ForgotPasswordFragment
import com.motorola.spaces.presentation.ui.registration.fragment.signup.SignUpFragment
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.TokenVerificationFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AuthRole

/**
 * RegistrationActivity's screens through its navigation, against the stand-in auth server: sign up by e-mail and
 * activate with the code the server mailed (an empty field and a wrong code refused); forgot password, its code,
 * then the new-password screen.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationFlowTest {
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * nanoTime makes the address unique to this instance, so a code recorded by another test is
     * never read back for it.
     */
    private val email = "ana${System.nanoTime()}@mail.example"
    /**
     * Started as the instance is built, so it runs before each test body; tearDown stops it.
     */
    private val koin = StandInGraph.start()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): Pair<Activity, NavHostFragment> {
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.registration_nav_host) as NavHostFragment
    }

    /**
     * The nav host's primary navigation fragment is the screen currently shown.
     */
    private fun NavHostFragment.current() = childFragmentManager.primaryNavigationFragment!!

    /**
     * Puts one character in each box and leaves a box empty once code runs out, so "" clears every
     * box. It then taps send and waits for done. The default done never becomes true, so the wait
     * always runs out; it is used where nothing is expected to change.
     */
    private fun TokenVerificationFragment.send(code: String, done: () -> Boolean = { false }) {
        binding.otpNumbersContainer.children.map { it as EditText }.forEachIndexed { i, box ->
            box.setText(code.getOrNull(i)?.toString().orEmpty())
        }
        binding.sendVerificationCodeBt.performClick()
        waitFor(done)
    }

    @Test
    fun registersByEmailWithTheCodeSent() {
        val (activity, host) = open()
        val signUp = host.current() as SignUpFragment
        with(signUp.getBinding()) {
            emailEt.setText(email)
            passwordEt.setText("Spaces#2026")
            confirmPasswordEt.setText("Spaces#2026")
            continueSignUpBt.performClick()
            // waitFor { false } gives any request the click might have started time to run before
            // checking that no code was sent to this e-mail.
            waitFor { false }
            assertNull("an empty first name is refused before any request", AuthRole.codes[email])
            firstNameEt.setText("Ana")
            continueSignUpBt.performClick()
        }
        waitFor { host.current() is TokenVerificationFragment }
        // getValue throws if no code was recorded, so it fails when the sign-up request never went
        // out.
        val code = AuthRole.codes.getValue(email)

        val verify = host.current() as TokenVerificationFragment
        // An empty code and a wrong code must both leave the activity open on this same fragment.
        verify.send("")
        verify.send("000000")
        assertFalse(activity.isFinishing)
        assertTrue(verify === host.current())

        // The right code must finish the activity with RESULT_OK.
        verify.send(code) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recoversThePasswordWithTheCodeSent() {
        // The account is created directly through AccountService, which records a sign-up code;
        // the recovery code read later must differ from it.
        runBlocking { koin.get<AccountService>().signUp("Ana", email, null, "Spaces#2026") }
        val (_, host) = open()
        // Goes straight to forgot password without passing through the sign-up screen.
        host.navController.navigate(R.id.fragment_forgot_password)
        idle()
        val signUpCode = AuthRole.codes.getValue(email)
        val forgot = host.current() as ForgotPasswordFragment
        forgot.binding.tieEmail.setText(email)
        forgot.binding.acbContinue.performClick()
        waitFor { host.current() is TokenVerificationFragment }
        val recoveryCode = AuthRole.codes.getValue(email)
        assertTrue(recoveryCode != signUpCode)

        val token = host.current() as TokenVerificationFragment
        token.send("")
        // The old sign-up code must be refused, so the destination stays on the recovery-token
        // screen.
        token.send(signUpCode)
        assertEquals(R.id.fragment_password_recovery_token, host.navController.currentDestination!!.id)
        // The recovery code must move the flow on to reset password.
        token.send(recoveryCode) { host.navController.currentDestination!!.id == R.id.fragment_reset_password }
        assertEquals(R.id.fragment_reset_password, host.navController.currentDestination!!.id)
    }
}
