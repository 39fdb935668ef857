/*
 * Builds a GetFeaturesSupport3 from a GetDeviceForFamilyMemberUserCase and a DeviceInfoRepository,
 * both fetched from the Koin scope in argument order.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.GetDeviceForFamilyMemberUserCase
import com.motorola.spaces.domain.usecase.GetFeaturesSupport3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rb.DeviceInfoRepository

internal object DomainModuleDomainModuleClosure1x90 : Function2<Scope, ParametersHolder, GetFeaturesSupport3> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetFeaturesSupport3 =
        GetFeaturesSupport3(
            getDeviceForFamilyMemberUseCase = scope.get<GetDeviceForFamilyMemberUserCase>(),
            deviceInfoRepository = scope.get<DeviceInfoRepository>()
        )
}
