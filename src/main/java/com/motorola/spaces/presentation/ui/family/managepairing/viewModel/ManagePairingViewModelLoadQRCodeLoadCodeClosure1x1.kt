/*
 * Adapts loadProvisionedQRCode to a suspend function that takes a member id.
 */
package com.motorola.spaces.presentation.ui.family.managepairing.viewModel

internal class ManagePairingViewModelLoadQRCodeLoadCodeClosure1x1(
    private val model: ManagePairingViewModel
) : suspend (Long) -> Unit {

    override suspend fun invoke(familyMemberId: Long) {
        model.loadProvisionedQRCode(familyMemberId)
    }
}
