/*
 * Turns each emitted family list into dashboard state, using the profile found by
 * SpacesUtils.findProfile as the owner of a Single or Multiple state assigned to stateLiveData.
 */
package com.motorola.spaces.presentation.ui.family.dashboard.viewmodel

import com.motorola.spaces.presentation.ui.family.dashboard.viewmodel.FamilyDashboardState.Multiple
import com.motorola.spaces.presentation.ui.family.dashboard.viewmodel.FamilyDashboardState.Single
import kotlinx.coroutines.flow.FlowCollector
import model.Account.AccountInfo
import utils.SpacesUtils

class FamilyListCollector(
    private val viewModel: FamilyDashboardViewModel
) : FlowCollector<List<AccountInfo>> {
    override suspend fun emit(familyList: List<AccountInfo>) {
        when {
            // Exactly one account gives a Single state with a string from stringProvider; a null
            // findProfile result leaves the state unchanged, and assigning value requires the main
            // thread.
            familyList.size == 1 -> {
                SpacesUtils.findProfile(familyList)?.let { owner ->
                    viewModel.stateLiveData.value =
                        Single(
                            accountInfo = owner,
                            string = viewModel.stringProvider.get()
                        )
                }
            }

            else -> {
                // Any other size, including an empty list, gives Multiple with the whole list,
                // again only when findProfile finds a profile.
                SpacesUtils.findProfile(familyList)?.let { owner ->
                    viewModel.stateLiveData.value =
                        Multiple(accountInfo = owner, familyList = familyList)
                }
            }
        }
    }
}
