// Koin module of the family screens' ViewModels that the presentation modules do not build.
package com.motorola.spaces.presentation.ui.family.injection

import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import com.motorola.motoaccount.sdk.time.TimeFormatter

import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationViewModel
import com.motorola.spaces.presentation.ui.family.manageinvite.viewModel.ManageInviteViewModel
import com.motorola.spaces.presentation.ui.family.profile.nonmanaged.ProfileFamilyMemberNonManagedViewModel
import com.motorola.spaces.presentation.ui.family.time.bedtime.ManageBedtimeViewModel
import familytimestate.ManageTimeViewModel
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x85
import com.motorola.spaces.presentation.ui.family.time.app.viewmodel.ManageAppTimeViewModel
import com.motorola.spaces.presentation.ui.family.blockapps.viewModel.BlockAppsViewModel
import com.motorola.spaces.domain.repository.AppsLimitRepository
import com.motorola.spaces.domain.usecase.remote.IsMaxAdminsReached
import com.motorola.spaces.domain.usecase.remote.IsMaxMembersReached
import com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel.GenerateQRAndroidViewModel
import com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel.LinkGenerator
import com.motorola.spaces.presentation.ui.family.list.viewmodel.FamilyListViewModel
import db.ImageEncoder
import com.motorola.repository.injection.DeviceInfoRepositoryFactory
import repository.DeviceInfoRepository
import provision.ProvisionHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val familyModule = module {
    viewModel { ManageInviteViewModel(get()) }
    viewModel { SendInvitationViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { ManageBedtimeViewModel(get()) }
    viewModel { FamilyListViewModel(get(), get(), get()) }
    viewModel { GenerateQRAndroidViewModel(get(), get(), get()) }
    // The use cases and helpers of these screens that no other module builds.
    factory { IsMaxMembersReached(get(), get()) }
    factory { IsMaxAdminsReached(get(), get()) }
    factory { ProvisionHelper(get()) }
    factory { AppsLimitRepository() }
    factory { ImageEncoder() }
    factory { LinkGenerator() }
    viewModel { BlockAppsViewModel(get(), get()) }
    viewModel { ManageTimeViewModel(get(), get()) }
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x85)
    viewModel { ManageAppTimeViewModel(get(), get()) }
    viewModel { ProfileFamilyMemberNonManagedViewModel(get(), get(), get(), get(), get()) }
    // The member devices the profile shows (no other module builds it yet).
    factory<DeviceInfoRepository>(definition = DeviceInfoRepositoryFactory)
    // The screen-time hub of a managed member.
    viewModel { ManageFamilyScreenTimeViewModel(get(), get(), get()) }
    factory { TimeFormatter() }
}
