/*
 * Whether pairing with iOS devices is enabled, and whether the cloud allows it.
 */
package com.motorola.spaces.domain.model

data class IosPairing(val enabled: Boolean, val allowed: Boolean)
