/*
 * Marks the space as stopped, running the repository write on the IO dispatcher instead of the
 * caller's thread.
 */
package com.motorola.spaces.domain.usecase

import com.motorola.spaces.domain.repository.SpaceStateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSpaceStopped(private val repository: SpaceStateRepository) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            repository.setStopped()
        }
    }
}
