// Actions the spaces dashboard hands to SpaceDashboardViewModel.handleAction.
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

/**
 * The object cases are single instances with no data. The data class cases compare by their
 * fields, so one Delete(5) equals another.
 */
sealed class PINRecoveryState {
    object Load : PINRecoveryState()
    data class Delete(val spaceId: Long) : PINRecoveryState()
    data class SaveToBeStarted(val spaceId: Long) : PINRecoveryState()
    /**
     * Unlike the other cases that carry an id, spaceId here may be null.
     */
    data class StartSpace(val spaceId: Long?) : PINRecoveryState()
    object Track : PINRecoveryState()
    data class UpdateAppsList(val appIds: List<String>, val spaceId: Long) : PINRecoveryState()
    data class UpdateName(val name: String, val spaceId: Long) : PINRecoveryState()
    object Reset : PINRecoveryState()
    object HandleApplicationState : PINRecoveryState()
    object EnableApplication : PINRecoveryState()
}
