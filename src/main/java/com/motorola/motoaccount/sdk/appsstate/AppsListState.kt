// States of the allowed-apps list (AllowedAppsViewModel.state) and the event of a row being toggled.
package com.motorola.motoaccount.sdk.appsstate

import com.motorola.motoaccount.sdk.appsmodel.AppOptionSpace

sealed interface AppsListState

class AppsLoaded(val apps: List<AppOptionSpace>) : AppsListState

class AppsItemsChanged(val positions: List<Int>) : AppsListState

sealed class ProgressState : AppsListState {
    object Showing : ProgressState()
    object Hidden : ProgressState()
}

class AppOptionChanged(val option: AppOptionSpace)
