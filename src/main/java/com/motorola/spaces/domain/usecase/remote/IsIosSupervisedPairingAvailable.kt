/*
 * Decides whether iOS supervised pairing is offered: a device already paired by iOS qualifies at
 * once, and otherwise the cloud gating info's iosSupervised flag decides.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.PairingRepository

class IsIosSupervisedPairingAvailable(
    private val pairingRepository: PairingRepository,
    private val deviceRepository: CloudServerRepository,
) {

    /**
     * Returns whether it supports IOS supervised pairing
     */
    suspend operator fun invoke(): Boolean {
        val isPairedByIos = pairingRepository.isPairedByIos()
        // The gating info is only read when the device was not paired by iOS
        return isPairedByIos || deviceRepository.getGatingInfo().iosSupervised
    }
}
