/*
 * Creates ManagedDeviceDataSourceImpl, which needs both the Android Context and the
 * DataStoreProvider. It is the only factory here that passes both.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x20 : Function2<Scope, ParametersHolder, ManagedDeviceDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManagedDeviceDataSourceImpl {
        // Context goes first and DataStoreProvider second to match the constructor's parameter
        // order.
        return ManagedDeviceDataSourceImpl(
            scope.androidContext(),
            scope.get<DataStoreProvider>(),
        )
    }
}
