/*
 * Creates FamilyHubUrlDataSourceImpl with only the DataStoreProvider resolved from the Koin scope,
 * so the DataStoreProvider definition must be registered for this to succeed.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.FamilyHubUrlDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x16 : Function2<Scope, ParametersHolder, FamilyHubUrlDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FamilyHubUrlDataSourceImpl {
        return FamilyHubUrlDataSourceImpl(scope.get<DataStoreProvider>())
    }
}
