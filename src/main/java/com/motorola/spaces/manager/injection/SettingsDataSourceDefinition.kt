/*
 * Supplies a new SettingsDataSource built from the context that AndroidHelper.provideContext
 * produces for the scope; the parameters argument is never read.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import com.motorola.metrics.data.SettingsDataSource

internal object SettingsDataSourceDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        SettingsDataSource(scope.androidContext())
}
