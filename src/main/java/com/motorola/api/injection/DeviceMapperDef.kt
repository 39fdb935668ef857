/*
 * Creates a DeviceMapper with no dependencies, and as a factory it returns a new instance per
 * lookup.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.mapper.DeviceMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceMapperDef : Function2<Scope, ParametersHolder, DeviceMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): DeviceMapper = DeviceMapper()
}
