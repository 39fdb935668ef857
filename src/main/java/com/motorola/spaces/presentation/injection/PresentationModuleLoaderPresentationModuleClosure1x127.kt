/*
 * Creates a new Session with no arguments each time it is invoked.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import session.Session

/** Koin factory definition that creates a new [Session]. */
internal class PresentationModuleLoaderPresentationModuleClosure1x127 :
    Lambda<Session>(2), Function2<Scope, ParametersHolder, Session> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Session {
        // No dependencies are looked up, so this call cannot fail because a Koin definition is
        // missing.
        return Session()
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x127()
    }
}
