/*
 * Koin-style definition that returns a freshly constructed MemberMapper, which needs no
 * dependencies, each time it is invoked.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder as a_2
import com.motorola.api.familyhub.mapper.MemberMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory30 : Lambda<MemberMapper>(2), Function2<Scope, a_2, MemberMapper> {
    override operator fun invoke(scope: Scope, params: a_2): MemberMapper = MemberMapper()
}
