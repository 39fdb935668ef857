/*
 * Builds a SubscriptionDataSourceImpl for Koin, with a DataStoreProvider taken from the resolving
 * scope as its only dependency.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.SubscriptionDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SharedPrefsModuleSharedPrefsModuleClosure1x6 :
    Function2<Scope, ParametersHolder, SubscriptionDataSourceImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): SubscriptionDataSourceImpl {
        // Unlike the other closures here, this one needs no Android context, only a
        // DataStoreProvider definition, and the parameters holder goes unused.
        return SubscriptionDataSourceImpl(
            dataStoreProvider = p1.get<DataStoreProvider>(),
        )
    }
}
