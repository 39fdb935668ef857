/*
 * Saves the chosen age rating for a family member's device: saveChanges looks up the device by
 * member id, sends the value of ageRating to the repository, and reports progress, success or
 * failure through three LiveData pairs, whose mutable fields are exposed directly as the public
 * properties.
 */
package com.motorola.spaces.presentation.ui.family.blockapps.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.usecase.GetDeviceForFamilyMemberUserCase
import com.motorola.spaces.presentation.ui.family.blockapps.model.AgeRatingOptions
import com.motorola.spaces.presentation.ui.family.blockapps.model.BlockAppsError
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.launch

class BlockAppsUnsupervisedViewModel(
    private val repository: FamilyRepository,
    private val getDeviceUseCase: GetDeviceForFamilyMemberUserCase
) : ViewModel() {

    // LiveData private (mutable)
    private val _saveSuccess = MutableLiveData<Boolean>()
    private val _loading = MutableLiveData<Boolean>(false)
    private val _error = MutableLiveData<BlockAppsError>()

    // LiveData public
    val saveSuccessState: MutableLiveData<Boolean> = _saveSuccess
    val loadingState: MutableLiveData<Boolean> = _loading
    val errorState: MutableLiveData<BlockAppsError> = _error

    // Variable to save the age rating chosen, initialized with the default value
    var ageRating: AgeRatingOptions = AgeRatingOptions.RATED_ALLOW_ALL

    fun saveChanges(memberId: Long) {
        viewModelScope.launch {
            _loading.value = true

            val device = getDeviceUseCase.invoke(memberId)

            // A missing device ends the save with the same error as a failed update, and loading
            // is cleared before returning so observers are not left busy.
            if (device == null) {
                _error.value = BlockAppsError.ERROR_SAVING_CONFIGURATION_CHANGES
                _loading.value = false
                return@launch
            }

            val result = repository.updateAgeRating(ageRating.value, device.id)

            // Any result other than Success maps to the single save error, and saveSuccess is
            // never reset to false.
            if (result is ApiResult.Success) {
                _saveSuccess.value = true
            } else {
                _error.value = BlockAppsError.ERROR_SAVING_CONFIGURATION_CHANGES
            }

            _loading.value = false
        }
    }

}
