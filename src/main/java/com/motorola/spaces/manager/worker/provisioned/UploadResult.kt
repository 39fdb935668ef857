// Whether the family hub took the provisioned device's information.
package com.motorola.spaces.manager.worker.provisioned

sealed class UploadResult {
    object Success : UploadResult()
    object Failure : UploadResult()
}
