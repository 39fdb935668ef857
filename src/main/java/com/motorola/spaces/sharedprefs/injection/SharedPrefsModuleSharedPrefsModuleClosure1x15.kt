/*
 * Assembles ApiTokenDataSourceImpl from AccountStore, DataStoreProvider and PinCipher, all
 * resolved from the scope. It is the only factory here that needs all three.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.ApiTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x15 : Function2<Scope, ParametersHolder, ApiTokenDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiTokenDataSourceImpl {
        // Order follows the constructor. If any of the three has no definition, resolution throws
        // before the data source is created.
        return ApiTokenDataSourceImpl(
            scope.get<AccountStore>(),
            scope.get<DataStoreProvider>(),
            scope.get<PinCipher>(),
        )
    }
}
