package com.motorola.repository.repository

import p9.ScreenTimeStore
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure7(val component: KoinComponent) :
  Function0<ScreenTimeStore> {
  override fun invoke(): ScreenTimeStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<ScreenTimeStore>(null, null)
  }
}
