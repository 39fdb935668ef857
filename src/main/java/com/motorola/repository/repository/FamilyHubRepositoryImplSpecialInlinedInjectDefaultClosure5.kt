package com.motorola.repository.repository

import p9.AgeRatingStore
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure5(val component: KoinComponent) :
  Function0<AgeRatingStore> {
  override fun invoke(): AgeRatingStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<AgeRatingStore>(null, null)
  }
}
