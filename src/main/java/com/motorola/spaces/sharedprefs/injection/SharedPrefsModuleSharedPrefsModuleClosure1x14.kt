/*
 * Creates RemoteConfigDataSourceImpl from the Android Context alone. Unlike the PIN and token data
 * sources, it is given no DataStoreProvider.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x14 : Function2<Scope, ParametersHolder, RemoteConfigDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigDataSourceImpl {
        // ParametersHolder is unused. The Context is the one bound when Koin was started.
        return RemoteConfigDataSourceImpl(scope.androidContext())
    }
}
