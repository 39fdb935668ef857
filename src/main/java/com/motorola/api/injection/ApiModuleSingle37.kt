/*
 * Provides an FCMTokenApiImpl built with no arguments, so resolving it needs no other definitions
 * in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.firebase.FCMTokenApiImpl
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle37 : Lambda<FCMTokenApiImpl>(2),
    Function2<Scope, a_2, FCMTokenApiImpl> {
    override operator fun invoke(scope: Scope, params: a_2): FCMTokenApiImpl {
        return FCMTokenApiImpl()
    }
}
