/*
 * Resolves a CloudServerRepository through Koin when invoked, so the repository is looked up only
 * when the value is first needed.
 */
package com.motorola.repository.repository

import com.motorola.spaces.domain.repository.CloudServerRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure25(val component: KoinComponent) :
  Function0<CloudServerRepository> {
  override fun invoke(): CloudServerRepository {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // With no qualifier and no parameters, Koin returns its default CloudServerRepository binding,
    // or throws if none exists.
    return scope.get<CloudServerRepository>(null, null)
  }
}
