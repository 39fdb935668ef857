/*
 * View model of the screen shown when Android Device Policy owns the device: it resolves with
 * success once the device-policy app has delivered this app's managed configuration.
 */
package managedstub

import android.content.Context
import android.content.RestrictionsManager
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ManagedStubViewModel(private val context: Context) : ViewModel() {
    private val _state = MutableStateFlow<ManagedStubState>(ManagedStubState.Loading)
    val state: StateFlow<ManagedStubState> = _state

    fun loadManagedStub() {
        val restrictions = context.getSystemService(RestrictionsManager::class.java)?.applicationRestrictions
        _state.value = ManagedStubState.Resolved(restrictions != null && !restrictions.isEmpty)
    }
}
