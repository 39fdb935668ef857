// The family dashboard's toolbar as FamilyDashboardViewModel.toolbarConfig posts it: home's menu, and whether the
// family is at its member limit (no member can be added).
package com.motorola.spaces.presentation.ui.family.dashboard.viewmodel

import com.motorola.spaces.presentation.ui.home.usecase.CardState

data class PlayStoreState(val menu: CardState, val maxMembersReached: Boolean)
