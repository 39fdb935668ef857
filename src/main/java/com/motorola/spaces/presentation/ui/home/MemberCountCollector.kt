/*
 * Sets canRecoverPin to whether any account in each emitted list is managed; an empty list gives
 * false.
 */
package com.motorola.spaces.presentation.ui.home

import com.motorola.spaces.domain.model.AccountInfo
import kotlinx.coroutines.flow.FlowCollector
import wb.isManaged

class MemberCountCollector(val viewModel: HomeViewModel) :
    FlowCollector<List<AccountInfo>> {
    override suspend fun emit(value: List<AccountInfo>) {
        val memberCount = value.count { it.isManaged() }
        val canRecover = memberCount > 0
        // Refreshes only on a change: one managed account after none flips false to true and calls
        // updateHomeStatus.
        if (canRecover != viewModel.canRecoverPin) {
            viewModel.canRecoverPin = canRecover
            viewModel.updateHomeStatus()
        } else {
            viewModel.canRecoverPin = canRecover
        }
    }
}
