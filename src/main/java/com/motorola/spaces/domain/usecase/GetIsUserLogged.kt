package com.motorola.spaces.domain.usecase

import com.motorola.spaces.domain.repository.AuthRepository

/**
 * Use case that checks if user is logged
 */
class GetIsUserLogged(private val repository: AuthRepository) {
    suspend operator fun invoke() = repository.isUserLogged()
}
