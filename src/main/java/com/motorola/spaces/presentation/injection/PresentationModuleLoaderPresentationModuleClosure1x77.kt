/*
 * Builds a DashboardMenuItemBuilder from the Application registered with Koin plus four more
 * dependencies resolved from the scope.
 */
package com.motorola.spaces.presentation.injection

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import com.motorola.spaces.presentation.ui.home.usecase.DashboardMenuItemBuilder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** factory definition for [DashboardMenuItemBuilder]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x77 :
    (Scope, InjectionParameters) -> DashboardMenuItemBuilder {
    /**
     * androidApplication() returns the Application handed to Koin at startup through
     * androidContext and fails if none was given; the four positional get() calls take their types
     * from the constructor's second to fifth parameters.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): DashboardMenuItemBuilder =
        DashboardMenuItemBuilder(
            context = scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
