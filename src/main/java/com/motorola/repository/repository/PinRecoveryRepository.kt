// The master PIN an admin reads to unlock a managed device (PIN recovery).
package com.motorola.repository.repository

interface PinRecoveryRepository {
    suspend fun getMasterPin(): PinResult
}
