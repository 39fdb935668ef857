package com.motorola.spaces.presentation.ui.registration

import account.AccountService
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ForgotPasswordFragment
import com.motorola.spaces.presentation.ui.registration.fragment.signup.SignUpFragment
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.TokenVerificationFragment
import com.motorola.spaces.presentation.ui.registration.injection.accountModule
import errors.FieldError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * RegistrationActivity's screens through its navigation: sign up by e-mail and activate with the code sent (an empty
 * or wrong code refused); forgot password, its code, then the new-password screen.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationFlowTest {
    @After
    fun tearDown() = stopKoin()

    // The auth server's part until the api layer serves AccountService: one code issued per address.
    private val codes = mutableMapOf<String, String>()
    private val active = mutableSetOf<String>()
    private var checks = 0
    private val server = object : AccountService {
        override suspend fun signUp(name: String, email: String?, phoneNumber: Long?, password: String): ApiResult {
            codes[email ?: phoneNumber.toString()] = "${100000 + codes.size * 7919}"
            return ApiResult.Success()
        }

        override suspend fun activateAccount(email: String?, phoneNumber: Long?, password: String, code: String) =
            check(email ?: phoneNumber.toString(), code) { active += it; ApiResult.Success() }

        override suspend fun requestPasswordRecovery(email: String?, phoneNumber: Long?): ApiResult {
            codes[email ?: phoneNumber.toString()] = "482913"
            return ApiResult.Success()
        }

        override suspend fun verifyPasswordRecoveryToken(email: String?, phoneNumber: Long?, code: String) =
            check(email ?: phoneNumber.toString(), code) { ApiResult.Success(APIResponse.VerifyPasswordRecoveryToken("change-1")) }

        private fun check(address: String, code: String, ok: (String) -> ApiResult): ApiResult {
            checks++
            return if (codes[address] == code) ok(address) else ApiResult.ApiResultError(listOf(FieldError("token")), 400)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): Pair<Activity, NavHostFragment> {
        loadKoinModules(listOf(accountModule, module { single<AccountService> { server } }))
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.registration_nav_host) as NavHostFragment
    }

    private fun NavHostFragment.current() = childFragmentManager.primaryNavigationFragment!!

    private fun TokenVerificationFragment.send(code: String) {
        binding.otpNumbersContainer.children.map { it as EditText }.forEachIndexed { i, box ->
            box.setText(code.getOrNull(i)?.toString().orEmpty())
        }
        binding.sendVerificationCodeBt.performClick()
        idle()
    }

    @Test
    fun registersByEmailWithTheCodeSent() {
        val (activity, host) = open()
        val signUp = host.current() as SignUpFragment
        with(signUp.getBinding()) {
            emailEt.setText("ana@example.com")
            continueSignUpBt.performClick()
            idle()
            assertTrue("an empty first name is refused before any request", codes.isEmpty())
            firstNameEt.setText("Ana")
            emailEt.setText("ana@example.com")
            passwordEt.setText("Spaces#2026")
            confirmPasswordEt.setText("Spaces#2026")
            continueSignUpBt.performClick()
        }
        idle()
        val code = codes.getValue("ana@example.com")

        val verify = host.current() as TokenVerificationFragment
        verify.send("")
        assertEquals("an empty code is refused before any request", 0, checks)
        verify.send("000000")
        assertTrue(active.isEmpty() && !activity.isFinishing)

        verify.send(code)
        assertEquals(setOf("ana@example.com"), active)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recoversThePasswordWithTheCodeSent() {
        val (_, host) = open()
        host.navController.navigate(R.id.fragment_forgot_password)
        idle()
        val forgot = host.current() as ForgotPasswordFragment
        forgot.binding.tieEmail.setText("ana@example.com")
        forgot.binding.acbContinue.performClick()
        idle()

        val token = host.current() as TokenVerificationFragment
        token.send("")
        assertEquals(0, checks)
        token.send("000000")
        assertEquals(R.id.fragment_password_recovery_token, host.navController.currentDestination!!.id)
        token.send(codes.getValue("ana@example.com"))
        assertEquals(R.id.fragment_reset_password, host.navController.currentDestination!!.id)
    }
}
