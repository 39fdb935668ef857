// Registered by apiModule as a factory over this device's product info; nothing asks it to map anything yet.
package com.motorola.api.familyhub.mapper

import com.motorola.spaces.core.providers.feature.DeviceProductInfo

class DeviceInfoMapper(private val deviceProductInfo: DeviceProductInfo)
