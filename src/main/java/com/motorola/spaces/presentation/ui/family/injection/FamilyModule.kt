// Koin module of the family screens' ViewModels that the presentation modules do not build.
package com.motorola.spaces.presentation.ui.family.injection

import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import com.motorola.motoaccount.sdk.time.TimeFormatter

import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationViewModel
import com.motorola.spaces.presentation.ui.family.manageinvite.viewModel.ManageInviteViewModel
import familytimestate.ManageTimeViewModel
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x85
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x87
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x68
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x9
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x17
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x89
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x94
import com.motorola.spaces.presentation.ui.family.time.app.viewmodel.ManageAppTimeViewModel
import com.motorola.spaces.domain.repository.AppsLimitRepository
import com.motorola.spaces.domain.usecase.remote.IsMaxAdminsReached
import com.motorola.spaces.domain.usecase.remote.IsMaxMembersReached
import com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel.LinkGenerator
import db.ImageEncoder
import com.motorola.repository.injection.DeviceInfoRepositoryFactory
import repository.DeviceInfoRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * viewModel definitions give one instance per ViewModelStoreOwner, and factory definitions build a
 * new instance on each request; each get() is resolved by parameter type from any loaded module
 * when the instance is built.
 */
val familyModule = module {
    viewModel { ManageInviteViewModel(get()) }
    // Six dependencies, each resolved by the type of its constructor parameter.
    viewModel { SendInvitationViewModel(get(), get(), get(), get(), get(), get()) }
    // The named closures passed as definition build the view models themselves; their types are
    // set by those closures.
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x87)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x68)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x9)
    // The use cases and helpers of these screens that no other module builds.
    factory { IsMaxMembersReached(get(), get()) }
    factory { IsMaxAdminsReached(get(), get()) }
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x17)
    factory { AppsLimitRepository() }
    factory { ImageEncoder() }
    factory { LinkGenerator() }
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x89)
    viewModel { ManageTimeViewModel(get(), get()) }
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x85)
    viewModel { ManageAppTimeViewModel(get(), get()) }
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x94)
    // The member devices the profile shows (no other module builds it yet).
    factory<DeviceInfoRepository>(definition = DeviceInfoRepositoryFactory)
    // The screen-time hub of a managed member.
    viewModel { ManageFamilyScreenTimeViewModel(get(), get(), get()) }
    factory { TimeFormatter() }
}
