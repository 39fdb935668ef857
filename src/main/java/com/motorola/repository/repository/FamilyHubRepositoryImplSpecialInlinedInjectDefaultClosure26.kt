package com.motorola.repository.repository

import p9.ProvisionedDeviceStore
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure26(val component: KoinComponent) :
  Function0<ProvisionedDeviceStore> {
  override fun invoke(): ProvisionedDeviceStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<ProvisionedDeviceStore>(null, null)
  }
}
