// The provisioned device's information as SendDeviceInfoWorker uploads it.
package com.motorola.spaces.manager.worker.provisioned

data class DeviceInfoPayload(
    val enterpriseId: String,
    val model: String,
    val brand: String,
    val osVersion: String,
    val buildId: String?,
)
