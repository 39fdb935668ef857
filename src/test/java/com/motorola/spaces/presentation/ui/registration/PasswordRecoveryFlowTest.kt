package com.motorola.spaces.presentation.ui.registration

import account.AccountService
import android.os.Looper
import android.widget.EditText
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ForgotPasswordFragment
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.passwordrecovery.PasswordRecoveryTokenFragment
import com.motorola.spaces.presentation.ui.registration.injection.accountModule
import errors.FieldError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Forgot password through RegistrationActivity's navigation: the e-mail gets a code, an empty or wrong code is
 * refused, the right one opens the new-password screen.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryFlowTest {
    @After
    fun tearDown() = stopKoin()

    // The auth server's part until the api layer serves AccountService: issues one code per address.
    private val issued = mutableMapOf<String, String>()
    private var requests = 0
    private val server = object : AccountService {
        override suspend fun activateAccount(email: String?, phoneNumber: Long?, password: String, code: String) =
            ApiResult.Success()

        override suspend fun requestPasswordRecovery(email: String?, phoneNumber: Long?): ApiResult {
            issued[email ?: phoneNumber.toString()] = "482913"
            return ApiResult.Success()
        }

        override suspend fun verifyPasswordRecoveryToken(email: String?, phoneNumber: Long?, code: String): ApiResult {
            requests++
            return if (issued[email ?: phoneNumber.toString()] == code) {
                ApiResult.Success(APIResponse.VerifyPasswordRecoveryToken("change-1"))
            } else {
                ApiResult.ApiResultError(listOf(FieldError("token")), 400)
            }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun recoversThePasswordWithTheIssuedCode() {
        loadKoinModules(listOf(accountModule, module { single<AccountService> { server } }))
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.registration_nav_host) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment!!

        val forgot = current() as ForgotPasswordFragment
        forgot.binding.tieEmail.setText("ana@example.com")
        forgot.binding.acbContinue.performClick()
        idle()
        assertEquals("482913", issued["ana@example.com"])

        val token = current() as PasswordRecoveryTokenFragment
        val boxes = token.binding.otpNumbersContainer.children.map { it as EditText }.toList()
        token.binding.sendVerificationCodeBt.performClick()
        idle()
        assertEquals("an empty code is refused before any request", 0, requests)

        "000000".forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        token.binding.sendVerificationCodeBt.performClick()
        idle()
        assertEquals(R.id.fragment_password_recovery_token, host.navController.currentDestination!!.id)

        "482913".forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        token.binding.sendVerificationCodeBt.performClick()
        idle()
        assertEquals(2, requests)
        assertEquals(R.id.fragment_reset_password, host.navController.currentDestination!!.id)
    }
}
