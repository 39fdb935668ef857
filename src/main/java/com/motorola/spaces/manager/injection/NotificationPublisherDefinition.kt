/*
 * Builds a NotificationPublisher whose metricsRepository is resolved from the scope, with the
 * lookup type inferred from that named constructor parameter.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import nc.NotificationPublisher
import org.koin.core.scope.Scope

internal object NotificationPublisherDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        NotificationPublisher(
            metricsRepository = scope.get()
        )
}
