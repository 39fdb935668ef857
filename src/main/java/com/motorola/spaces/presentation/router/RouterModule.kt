/*
 * Koin definitions of the launcher: its view model, the onboarding state, the device policy provider
 * and the managed stub screen's view model.
 */
package com.motorola.spaces.presentation.router

import managedstub.ManagedStubViewModel
import onboarding.OnboardingState
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import provider.DevicePolicyProvider
import router.RouterViewModel

val routerModule = module {
    factory { RouterViewModel(get()) }
    single { OnboardingState(androidContext()) }
    single { DevicePolicyProvider(androidContext()) }
    viewModel { ManagedStubViewModel(androidContext()) }
}
