/*
 * Unlinks the member whose account the view model currently holds and reports the result. Success
 * sets removeSucceeded to true, a network error posts NetworkError to removeResult, and any other
 * result posts Failure. If no account has been loaded, nothing is called or posted.
 */
package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import kotlinx.coroutines.CoroutineScope
import com.motorola.spaces.domain.model.remote.ApiResult

internal class ProfileFamilyMemberNonManagedViewModelRemoveFamilyMemberClosure(
    private val viewModel: ProfileFamilyMemberNonManagedViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._familyMemberInfo.value?.account?.let { member ->
            when (viewModel.familyRepository.unlinkFamilyMember(member.memberId)) {
                is ApiResult.Success -> {
                    viewModel._removeSucceeded.postValue(true)
                }
                ApiResult.ApiResultNetworkError -> {
                    viewModel._removeResult.postValue(PINRecoveryState.NetworkError)
                }
                else -> {
                    viewModel._removeResult.postValue(PINRecoveryState.Failure)
                }
            }
        }
    }
}
