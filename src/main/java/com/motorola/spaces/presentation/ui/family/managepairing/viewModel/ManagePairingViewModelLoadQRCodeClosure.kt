/*
 * Runs as a suspending function of a coroutine scope: marks the model as loading, picks a QR code
 * loader from the current member data, and calls it with the given id.
 */
package com.motorola.spaces.presentation.ui.family.managepairing.viewModel

import kotlinx.coroutines.CoroutineScope
import wb.SpacesUtils

internal class ManagePairingViewModelLoadQRCodeClosure(
    private val model: ManagePairingViewModel,
    private val mid: Long?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.loadingData.value = true
        // A null value here also selects the second loader.
        val info = model.familyMemberData.value
        // Linked members load their code one way, everyone else the other.
        val loadCode: suspend (Long?) -> Any? = if (info != null && SpacesUtils.isLinked(info)) {
            ManagePairingViewModelLoadQRCodeLoadCodeClosure1x1(model)
        } else {
            ManagePairingViewModelLoadQRCodeLoadCodeClosure1x2(model)
        }
        loadCode(mid)
    }
}
