// ViewModel of the app time editor: the app picked from a managed member's app time list, with its daily limit,
// saved to the family hub (ManageAppTimeViewModelSaveClosure saves the selected app).
package com.motorola.spaces.presentation.ui.family.time.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.repository.api.ApiRequester
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.ui.family.time.app.model.AppsTimerItem.AppsItem
import kotlinx.coroutines.launch

class ManageAppTimeViewModel(
    private val apiRequester: ApiRequester,
    private val managedAppRepository: ManagedAppRepository,
) : ViewModel() {

    /** The managed member whose app this is. */
    var memberId = -1L

    /** The app being edited, with the limit picked. */
    var selectedApp: AppsItem? = null

    private val result = MutableLiveData<ApiResult>()
    val saveResult: LiveData<ApiResult> get() = result

    fun save() {
        viewModelScope.launch(block = ManageAppTimeViewModelSaveClosure(this))
    }

    suspend fun saveAppScreenTime(appItem: AppsItem) {
        result.value = apiRequester.request(null) {
            managedAppRepository.setManagedScreenTimeApp(memberId, appItem.packageName, appItem.limitMinutes)
        }
    }
}
