/*
 * Creates a DeviceInfoMapper around the DeviceProductInfo resolved in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.api.familyhub.mapper.DeviceInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInfoMapperDef : Function2<Scope, ParametersHolder, DeviceInfoMapper> {
  /**
   * Registered as a factory, so DeviceProductInfo is looked up again each time a mapper is
   * requested.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): DeviceInfoMapper =
    DeviceInfoMapper(scope.get<DeviceProductInfo>(DeviceProductInfo::class, null, null))
}
