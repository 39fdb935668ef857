/*
 * Builds a CheckFirebaseToken from three dependencies resolved in the calling Koin scope: a
 * PairingStore, a SessionCache and an AuthRepository.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.CheckFirebaseToken
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.usecase.remote.SessionCache
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.repository.api.interceptor.session.PairingStore

/** Koin factory definition for [CheckFirebaseToken]. */
internal class DomainModuleDomainModuleClosure1x34 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are evaluated left to right, so PairingStore is resolved first. If any lookup
     * throws, the later ones are skipped and nothing is constructed.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        CheckFirebaseToken(
            scope.get<PairingStore>(),
            scope.get<SessionCache>(),
            scope.get<AuthRepository>(),
        )

    companion object {
        // One stateless instance is reused for every call.
        val instance = DomainModuleDomainModuleClosure1x34()
    }
}
