/*
 * Test switches that force iOS pairing on, with or without a supervised device.
 */
package com.motorola.spaces.domain.model.remote

class IosPairingTestingMode {
    var enabledWithSupervised: Boolean = false
    var enabledWithoutSupervised: Boolean = false
}
