/*
 * The refresh LenovoIDAuthManager runs when the app comes back with a valid Lenovo ID: it subscribes
 * to the family hub again, and on the first resume after launch asks it to sync the family data too.
 */
package com.motorola.spaces.domain.usecase

import com.motorola.spaces.domain.repository.FamilyRepository

class SyncUseCase(private val familyRepository: FamilyRepository) {

    suspend fun sync(isAppResume: Boolean) {
        familyRepository.subscribe(sync = isAppResume)
    }
}
