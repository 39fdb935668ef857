/*
 * Builds a PinRecoveryInteractor for Koin by pairing the Android context with a PinCipher resolved
 * from the same scope.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import pin.PinRecoveryInteractor

internal object SharedPrefsModuleSharedPrefsModuleClosure1x5 :
    Function2<Scope, ParametersHolder, PinRecoveryInteractor> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): PinRecoveryInteractor {

        // PinCipher needs a definition reachable from p1, or resolution fails and no interactor is
        // built; p2 is ignored.
        return PinRecoveryInteractor(
            context = p1.androidContext(),
            pinCipher = p1.get<PinCipher>(),
        )
    }
}
