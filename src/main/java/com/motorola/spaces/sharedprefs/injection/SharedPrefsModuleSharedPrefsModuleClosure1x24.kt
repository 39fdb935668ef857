/*
 * Creates the PinCipher that several data source factories resolve. It looks up Context by type
 * through scope.get instead of calling androidContext.
 */
package com.motorola.spaces.sharedprefs.injection

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x24 : Function2<Scope, ParametersHolder, PinCipher> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PinCipher {
        return PinCipher(scope.get<Context>())
    }
}
