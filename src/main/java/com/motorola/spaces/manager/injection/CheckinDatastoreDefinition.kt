/*
 * Creates a CheckinDatastore whose context argument is fetched directly from the scope with get,
 * with the type inferred from that named parameter.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.core.checkin.CheckinDatastore
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object CheckinDatastoreDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        CheckinDatastore(context = scope.get())
}
