/*
 * Builds a SubscriptionManager whose notificationFactory and fetchPremiumData both come from the
 * scope. Named arguments keep each lookup tied to its parameter whatever the constructor's order.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.subscriptions.SubscriptionManager
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object SubscriptionManagerDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        SubscriptionManager(
            notificationHelper = scope.get(),
            fetchPremiumData = scope.get(),
        )
}
