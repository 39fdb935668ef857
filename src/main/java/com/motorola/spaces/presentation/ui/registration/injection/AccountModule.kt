// Koin definitions of the registration screens' ViewModels, which the presentation modules do not declare.
// The screens get them with a plain inject()/get(), so they are factories. AccountService comes from the api layer.
package com.motorola.spaces.presentation.ui.registration.injection

import account.AccountVerificationViewModel
import ji.CountryCodeViewModel
import oi.PasswordRecoveryViewModel
import org.koin.dsl.module
import recovery.ForgotPasswordViewModel
import recovery.ResetPasswordViewModel
import signupflow.SignUpViewModel

val accountModule = module {
    factory { AccountVerificationViewModel(get()) }
    factory { PasswordRecoveryViewModel(get()) }
    factory { ForgotPasswordViewModel(get()) }
    factory { ResetPasswordViewModel() }
    factory { SignUpViewModel(get()) }
    factory { CountryCodeViewModel() }
}
