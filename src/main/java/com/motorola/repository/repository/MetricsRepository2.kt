// Sets the user's metrics opt-in on the server; true when the server took it.
package com.motorola.repository.repository

interface MetricsRepository2 {
    suspend fun setMetricsEnabled(enabled: Boolean): Boolean
}
