/*
 * Each call builds a new DeviceMapper; the scope and the parameters are never read.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import com.motorola.api.familyhub.mapper.DeviceMapper

internal object DeviceMapperFactory : Function2<Scope, InjectionParameters, DeviceMapper> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): DeviceMapper {
        return DeviceMapper()
    }
}
