package com.motorola.repository.repository

import p9.RestrictionStore
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure6(val component: KoinComponent) :
  Function0<RestrictionStore> {
  override fun invoke(): RestrictionStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<RestrictionStore>(null, null)
  }
}
