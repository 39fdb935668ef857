/*
 * Creates SpacesAppStateDataSourceImpl from only the Android Context registered at Koin start.
 * Nothing is read from the injection parameters.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.repository.SpacesAppStateDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x2 : Function2<Scope, ParametersHolder, SpacesAppStateDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpacesAppStateDataSourceImpl {
        // androidContext throws when no Android context was given to Koin.
        return SpacesAppStateDataSourceImpl(scope.androidContext())
    }
}
