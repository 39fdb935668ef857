// The dialogs FamilyDashboardViewModel asks the family dashboard for: Reset, the back-to-basic dialog of a user whose
// premium ended.
package com.motorola.spaces.presentation.ui.family.dashboard.viewmodel

sealed class PINRecoveryState {
    object Reset : PINRecoveryState()
}
