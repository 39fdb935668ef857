/*
 * Builds CheckinEventHandler from the scope's registered Context and CheckinRepository, so both
 * types need definitions visible to that scope.
 */
package com.motorola.spaces.manager.injection

import android.content.Context
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import com.motorola.spaces.domain.repository.CloudServerRepository as CheckinRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManagerDefinition10 = { scope: Scope, it: ParametersHolder ->
  CheckinEventHandler(scope.get<Context>(), scope.get<CheckinRepository>())
}
