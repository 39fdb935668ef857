/*
 * Koin definitions of the launcher: its view model, the onboarding state, the device policy provider
 * and the managed stub screen's view model.
 */
package com.motorola.spaces.presentation.router

import com.motorola.spaces.manager.injection.ManagerDefinition10
import managedstub.ManagedStubViewModel
import onboarding.OnboardingState
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import provider.DevicePolicyProvider
import router.RouterViewModel

val routerModule = module {
    factory { RouterViewModel(get()) }
    // CheckinEventHandler, as managerRemoteModule (not loaded) defines it
    single { ManagerDefinition10(this, it) }
    single { OnboardingState(androidContext()) }
    single { DevicePolicyProvider(androidContext()) }
    viewModel { ManagedStubViewModel(androidContext()) }
}
