// Koin definitions of the registration and account screens' ViewModels, which the presentation modules do not declare.
// The screens get them with a plain inject()/get(), so they are factories. AccountService comes from the api layer.
package com.motorola.spaces.presentation.ui.registration.injection

import account.AccountVerificationViewModel
import ji.CountryCodeViewModel
import oi.PasswordRecoveryViewModel
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x19
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x34
import com.motorola.repository.repository.MasterPinRepositoryImpl
import com.motorola.repository.repository.PinRecoveryRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import recovery.ForgotPasswordViewModel
import recovery.ResetPasswordViewModel
import signinui.SignInViewModel
import signupflow.SignUpViewModel

val accountModule = module {
    factory { AccountVerificationViewModel(get()) }
    factory { PasswordRecoveryViewModel(get()) }
    factory { ForgotPasswordViewModel(get()) }
    factory { ResetPasswordViewModel() }
    factory { SignUpViewModel(get()) }
    factory { SignInViewModel(get()) }
    factory { CountryCodeViewModel() }
    // The account screens' ViewModels as the presentation module's definitions build them, and the master PIN's repository.
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x19)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x34)
    factory<PinRecoveryRepository> { MasterPinRepositoryImpl(get(), get()) }
}
