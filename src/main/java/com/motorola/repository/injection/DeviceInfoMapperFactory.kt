/*
 * Each call builds a new DeviceInfoMapper that needs no dependencies, so the scope and parameters
 * go unused.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import u9.DeviceInfoMapper

internal object DeviceInfoMapperFactory : Function2<Scope, InjectionParameters, DeviceInfoMapper> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): DeviceInfoMapper {
        return DeviceInfoMapper()
    }
}
