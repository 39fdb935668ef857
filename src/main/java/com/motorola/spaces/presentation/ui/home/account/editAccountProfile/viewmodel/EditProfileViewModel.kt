/*
 * Loads one family member into an editable draft and saves the draft back, reporting each step
 * through a single state flow. loadData stores the member id in profileDraft and emits the avatar
 * and then the name. updateMember sends that id together with whatever name and photo profileDraft
 * holds at the time of the call.
 */
package com.motorola.spaces.presentation.ui.home.account.editAccountProfile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.repository.AppsLimitRepository
import db.ImageEncoder
import hg.ProfileDraft
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import com.motorola.spaces.domain.repository.FamilyRepository

class EditProfileViewModel(
    private val imageEncoder: ImageEncoder,
    private val accountRepository: FamilyRepository,
    private val profileRepository: AppsLimitRepository,
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<PINRecoveryState> =
        MutableStateFlow(PINRecoveryState.Idle)
    val uiState: StateFlow<PINRecoveryState> = mutableUiState
    val profileDraft = ProfileDraft()

    fun loadData(memberId: Long) {
        viewModelScope.launch {
            val accountInfo = accountRepository.getMember(memberId)
            if (accountInfo != null) {
                profileDraft.memberId = accountInfo.id
                setUiState(PINRecoveryState.AvatarLoaded(imageUrl = accountInfo.avatar))
                // StateFlow keeps only its latest value, so yielding here gives collectors a
                // chance to see AvatarLoaded before NameLoaded replaces it.
                yield()
                setUiState(PINRecoveryState.NameLoaded(nameMember = accountInfo.name))
            } else {
                // Error(false) marks a member that was not found, unlike the network case in
                // updateMember, which uses true.
                setUiState(PINRecoveryState.Error(error = false))
            }
        }
    }

    private fun setUiState(state: PINRecoveryState) {
        mutableUiState.value = state
    }

    fun updateMember() {
        viewModelScope.launch {
            // The photo is encoded only when one is set; with no photo, a null avatar is sent to
            // the repository.
            val cropAvatarUrl = profileDraft.photo?.let { imageEncoder.encode(firstBitmap = it) }
            val result = accountRepository.updateMember(
                memberId = profileDraft.memberId,
                name = profileDraft.name,
                avatarUrl = cropAvatarUrl
            )
            // A network failure maps to Error(true), and every other non-success result maps to
            // Error(false).
            val state = when (result) {
                is ApiResult.Success -> PINRecoveryState.Updated
                is ApiResult.ApiResultNetworkError -> PINRecoveryState.Error(error = true)
                else -> PINRecoveryState.Error(error = false)
            }
            setUiState(state = state)
        }
    }
}
