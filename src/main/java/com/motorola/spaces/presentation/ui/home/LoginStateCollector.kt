/*
 * On each LOGGED_IN emission, sets hasPendingSync to true and then calls updateHomeStatus; every
 * other state is ignored.
 */
package com.motorola.spaces.presentation.ui.home

import jb.LoginState
import kotlinx.coroutines.flow.FlowCollector

class LoginStateCollector(val viewModel: HomeViewModel) : FlowCollector<LoginState> {

    override suspend fun emit(value: LoginState) {
        if (value == LoginState.LOGGED_IN) {
            viewModel.hasPendingSync = true
            viewModel.updateHomeStatus()
        }
    }
}
