/*
 * The device facts the family hub requests send (app version, model, maker, SDK level, SIM
 * operator), read as properties of DeviceProductInfo.
 */
package com.motorola.api.familyhub

import com.motorola.spaces.core.providers.feature.DeviceProductInfo

internal val DeviceProductInfo.versionCode: String get() = getVersionCode()
internal val DeviceProductInfo.model: String get() = DeviceProductInfo.getModel()
internal val DeviceProductInfo.manufacturer: String get() = DeviceProductInfo.getManufacturer()
internal val DeviceProductInfo.sdkVersion: String get() = DeviceProductInfo.getSdkVersion()
internal val DeviceProductInfo.simOperator2: String? get() = getSimOperator()
