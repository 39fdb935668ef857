// Moto metrics SDK: told when the periodic daily stats upload fails.
package com.motorola.metrics.repository

interface UploadFailureCallback {
    fun onFailure()
}
