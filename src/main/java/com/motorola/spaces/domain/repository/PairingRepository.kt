/*
 * Pairing state of this device: whether an iOS controller paired it.
 */
package com.motorola.spaces.domain.repository

interface PairingRepository {

    suspend fun isPairedByIos(): Boolean
}
