/*
 * Builds FirebaseTokenDataSourceImpl from the scope's DataStoreProvider and PinCipher. These are
 * the same two dependencies, in the same order, used for PINDataSourceImpl and
 * DeviceSessionDataSourceImpl.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.FirebaseTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x18 : Function2<Scope, ParametersHolder, FirebaseTokenDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseTokenDataSourceImpl {
        // Any parameters supplied at resolution time are ignored here.
        return FirebaseTokenDataSourceImpl(
            scope.get<DataStoreProvider>(),
            scope.get<PinCipher>(),
        )
    }
}
