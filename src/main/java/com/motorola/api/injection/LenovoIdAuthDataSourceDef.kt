/*
 * Creates LenovoIDAuthDataSourceImpl from a LenovoIdClient2 and the token and user-info mappers
 * resolved in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.lenovoidauth.TokenMapper
import com.motorola.api.lenovoidauth.UserInfoMapper
import com.motorola.api.lenovoidauth.LenovoIDAuthDataSourceImpl
import com.motorola.api.lenovoidauth.LenovoIdClient2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LenovoIdAuthDataSourceDef : Function2<Scope, ParametersHolder, LenovoIDAuthDataSourceImpl> {
  /**
   * Both mappers are factories in apiModule, so this single data source gets mapper instances of
   * its own, created once when it is first built.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): LenovoIDAuthDataSourceImpl =
    LenovoIDAuthDataSourceImpl(scope.get<LenovoIdClient2>(LenovoIdClient2::class, null, null),
        scope.get<TokenMapper>(TokenMapper::class, null, null),
        scope.get<UserInfoMapper>(UserInfoMapper::class, null, null))
}
