/*
 * Builds the Koin module for the presentation layer. Each entry pairs a lifetime with a builder
 * that takes the resolving Scope and the call-site ParametersHolder, and Koin infers the
 * registered type from the builder's return type. viewModel entries are created through the
 * AndroidX ViewModel machinery and live as long as their owner. factory entries give a fresh
 * object on every lookup, and single gives one object for the whole container. Builders pull their
 * own dependencies by type only when they run, so the entries may appear in any order.
 */
package com.motorola.spaces.presentation.injection

import bf.DeviceTypeCardsViewModel
import n7.ChildDeviceDependencies
import com.motorola.repository.repository.ActivityContext
import com.motorola.spaces.presentation.ui.map.bottomsheet.BottomSheetMapViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import provisioning.AddProvisionedMemberViewModel
import qrcode.ScanQRCodeViewModel

val presentationModule: Module = module {
    // HomeViewModel, built from twenty-one dependencies pulled from the scope; one of them is the
    // MonitorLogout single below.
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x1)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x24)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x40)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x14)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x32)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x54)
    // The lambda form hands the receiver scope and the call-site parameters straight to instance,
    // so values passed when the object is requested reach it.
    viewModel { PresentationModuleLoaderPresentationModuleClosure1x114.instance(this, it) }
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x20)
    // CheckInviteTokenViewModel; its EmailValidator comes from the factory on the next line, so
    // each view model gets its own validator.
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x102)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x103)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x50)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x55)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x73)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x107)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x108)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x75)
    factory { PresentationModuleLoaderPresentationModuleClosure1x118.instance(this, it) }
    factory { PresentationModuleLoaderPresentationModuleClosure1x119.instance(this, it) }
    factory { PresentationModuleLoaderPresentationModuleClosure1x121.instance(this, it) }
    factory { PresentationModuleLoaderPresentationModuleClosure1x124.instance(this, it) }
    // One monitor for the process: it restarts home once when the signed-in user is signed out.
    single(definition = PresentationModuleLoaderPresentationModuleClosure1x111)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x3)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x77)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x7)
    // The older add-member flow's QR code page and child-device tutorial (AddFamilyMemberActivity's pages).
    viewModel { ScanQRCodeViewModel(androidContext(), get(), get(), get()) }
    factory { ChildDeviceDependencies() }
    // The family dashboard's premium card and dialogs (FamilyDashboardFragment).
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x66)
    // The provisioned-device add flow (AddProvisionedMemberActivity and its pages).
    viewModel { AddProvisionedMemberViewModel(androidContext(), get()) }
    viewModel { DeviceTypeCardsViewModel() }
    // The family map and its bottom sheet (no screen of the first commit opens them).
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x72)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x76)
    viewModel { BottomSheetMapViewModel(get(), get(), ActivityContext(androidContext())) }
}
