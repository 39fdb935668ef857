/*
 * Creates a UserInfoMapper with no dependencies, and as a factory it returns a new instance per
 * lookup.
 */
package com.motorola.api.injection

import com.motorola.api.lenovoidauth.UserInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserInfoMapperDef : Function2<Scope, ParametersHolder, UserInfoMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): UserInfoMapper = UserInfoMapper()
}
