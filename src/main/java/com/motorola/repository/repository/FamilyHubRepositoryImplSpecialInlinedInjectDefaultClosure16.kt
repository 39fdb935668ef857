package com.motorola.repository.repository

import p9.LocalFamilyStore
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure16(val component: KoinComponent) :
  Function0<LocalFamilyStore> {
  override fun invoke(): LocalFamilyStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<LocalFamilyStore>(null, null)
  }
}
