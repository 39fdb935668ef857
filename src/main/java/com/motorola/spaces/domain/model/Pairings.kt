// This device's pairing with a PC as DeviceRepository.getPairings reports it: whether it is paired, and the pairing's token.
package com.motorola.spaces.domain.model

data class Pairings(val isPaired: Boolean, val tokenId: String?)
