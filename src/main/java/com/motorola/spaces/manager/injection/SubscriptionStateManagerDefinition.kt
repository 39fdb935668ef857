/*
 * Builds a SubscriptionStateManager from three scope lookups passed by name. Unlike most of these
 * definitions, it takes applicationContext straight from get instead of from AndroidHelper.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object SubscriptionStateManagerDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        SubscriptionStateManager(
            context = scope.get(),
            subscriptionRepository = scope.get(),
            notificationHelper = scope.get(),
        )
}
