/*
 * Turns the repository's member update into a plain Boolean: true only when the result is
 * ApiResult.Success, false for every other result type.
 */
package com.motorola.spaces.presentation.ui.home.account.editAccountProfile.usecase

import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository

class UpdateMemberAccountUseCase(private val accountRepository: FamilyRepository) {

    suspend fun updateProfile(memberId: Long, memberName: String, cropAvatarUrl: String?): Boolean {
        return accountRepository.updateMember(memberId, memberName, cropAvatarUrl) is ApiResult.Success
    }
}
