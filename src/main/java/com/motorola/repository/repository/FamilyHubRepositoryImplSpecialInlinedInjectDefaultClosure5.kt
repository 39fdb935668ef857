/*
 * Fetches an AgeRatingStore from Koin each time invoke runs and keeps no instance between calls.
 */
package com.motorola.repository.repository

import p9.AgeRatingStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure5(val component: KoinComponent) :
  Function0<AgeRatingStore> {
  override fun invoke(): AgeRatingStore {
    // The lookup starts in the component's own scope when it has one, and in the root scope
    // otherwise.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<AgeRatingStore>(null, null)
  }
}
