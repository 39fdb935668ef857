/*
 * Builds AccountDataSourceImpl by resolving its AccountStore and ImageCache from the same Koin
 * scope. No injection parameters are read.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.core.image.ImageCache
import com.motorola.spaces.sharedprefs.datasource.AccountDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x10 : Function2<Scope, ParametersHolder, AccountDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountDataSourceImpl {
        // Arguments are positional, so AccountStore stays first and ImageCache second. If either
        // type has no definition, get throws and nothing is constructed.
        return AccountDataSourceImpl(
            scope.get<AccountStore>(),
            scope.get<ImageCache>()
        )
    }
}
