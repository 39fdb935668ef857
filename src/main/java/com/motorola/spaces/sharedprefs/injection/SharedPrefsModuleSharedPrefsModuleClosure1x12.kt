/*
 * Builds PINDataSourceImpl from DataStoreProvider and PinCipher resolved from the scope. The
 * factories for FirebaseTokenDataSourceImpl and DeviceSessionDataSourceImpl resolve the same pair
 * in the same order.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.PINDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x12 : Function2<Scope, ParametersHolder, PINDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PINDataSourceImpl {
        // Both are resolved on each call. Whether they are shared instances depends on how their
        // own definitions were declared.
        return PINDataSourceImpl(
            scope.get<DataStoreProvider>(),
            scope.get<PinCipher>()
        )
    }
}
