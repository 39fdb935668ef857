/*
 * Builds ManagedScreenTimeDataSourceImpl from the DataStoreProvider alone, resolved from the Koin
 * scope. ScreenTimeStore has its own factory, which takes the Context, and is not passed in here.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.ManagedScreenTimeDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x21 : Function2<Scope, ParametersHolder, ManagedScreenTimeDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManagedScreenTimeDataSourceImpl {
        return ManagedScreenTimeDataSourceImpl(scope.get<DataStoreProvider>())
    }
}
