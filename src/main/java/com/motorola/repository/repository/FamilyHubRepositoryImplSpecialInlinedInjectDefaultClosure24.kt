package com.motorola.repository.repository

import eb.ApiDispatcher
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure24(val component: KoinComponent) :
  Function0<ApiDispatcher> {
  override fun invoke(): ApiDispatcher {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<ApiDispatcher>(null, null)
  }
}
