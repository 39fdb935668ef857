/*
 * Builds a CheckShowMetricsDialog whose only dependency, a CloudServerRepository, is resolved from
 * the Koin scope each time this factory runs.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.CheckShowMetricsDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.CloudServerRepository

internal object DomainModuleDomainModuleClosure1x84 : Function2<Scope, ParametersHolder, CheckShowMetricsDialog> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckShowMetricsDialog =
        CheckShowMetricsDialog(
            scope.get<CloudServerRepository>()
        )
}
