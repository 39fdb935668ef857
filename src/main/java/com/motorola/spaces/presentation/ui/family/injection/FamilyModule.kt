// Koin module of the family screens' ViewModels that the presentation modules do not build.
package com.motorola.spaces.presentation.ui.family.injection

import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationViewModel
import com.motorola.spaces.presentation.ui.family.manageinvite.viewModel.ManageInviteViewModel
import com.motorola.spaces.presentation.ui.family.profile.nonmanaged.ProfileFamilyMemberNonManagedViewModel
import com.motorola.spaces.presentation.ui.family.time.bedtime.ManageBedtimeViewModel
import familytimestate.ManageTimeViewModel
import com.motorola.spaces.presentation.ui.family.blockapps.viewModel.BlockAppsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val familyModule = module {
    viewModel { ManageInviteViewModel(get()) }
    viewModel { SendInvitationViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { ManageBedtimeViewModel(get()) }
    viewModel { BlockAppsViewModel(get(), get()) }
    viewModel { ManageTimeViewModel(get(), get()) }
    viewModel { ProfileFamilyMemberNonManagedViewModel(get(), get(), get(), get(), get()) }
}
