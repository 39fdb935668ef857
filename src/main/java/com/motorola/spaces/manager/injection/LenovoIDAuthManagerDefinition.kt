/*
 * Creates a LenovoIDAuthManager from the context that AndroidHelper.provideContext returns and
 * from one more dependency, resolved by the type of the constructor's second parameter.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object LenovoIDAuthManagerDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        LenovoIDAuthManager(
            scope.androidApplication(),
            scope.get(),
        )
}
