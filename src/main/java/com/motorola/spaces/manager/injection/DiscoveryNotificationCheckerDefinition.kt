/*
 * Builds a DiscoveryNotificationChecker from six dependencies, all pulled from the scope by named
 * argument, including the context itself and a notificationPublisher.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.discoverynotifications.DiscoveryNotificationChecker
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object DiscoveryNotificationCheckerDefinition : Function2<Scope, InjectionParameters, Any> {
    /**
     * Each get fails if its inferred type has no definition in the scope, so all six must be
     * registered before this factory runs.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        DiscoveryNotificationChecker(
            context = scope.get(),
            preferences = scope.get(),
            notifier = scope.get(),
            remoteFeatureAvailability = scope.get(),
            isUserLogged = scope.get(),
            repository = scope.get(),
        )
}
