/*
 * Builds a SetMetricsEnabled by resolving a MetricsRepository2 and a CloudServerRepository from
 * the Koin scope and passing them positionally.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.SetMetricsEnabled
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.repository.repository.MetricsRepository2

internal object DomainModuleDomainModuleClosure1x83 : Function2<Scope, ParametersHolder, SetMetricsEnabled> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetMetricsEnabled =
        SetMetricsEnabled(
            scope.get<MetricsRepository2>(),
            scope.get<CloudServerRepository>()
        )
}
