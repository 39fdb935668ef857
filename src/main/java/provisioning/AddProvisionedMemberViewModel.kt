// The provisioned-device add flow's shared state (AddProvisionedMemberActivity and its pages): the new member's name
// and picture, the kind of device chosen, the signed-in admin shown on the finish page, and the pairing tutorial's
// events (the member's picture drawn as a bitmap, a pause).
package provisioning

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.addmember.addprovisioned.ui.ProvisionDeviceType
import events.BitmapHolder
import events.TutorialEvent
import kotlinx.coroutines.launch

class AddProvisionedMemberViewModel(
    private val context: Context,
    private val familyRepository: FamilyRepository,
) : ViewModel() {

    data class State(val memberName: String = "", val imageUri: Uri? = null, val bitmap: Bitmap? = null) {
        val name: String get() = memberName
    }

    var state = State()
        private set

    /** The member being added. */
    val member: State get() = state

    var deviceType = ProvisionDeviceType.NEW

    /** The signed-in admin, once read. */
    var adminInfo: AccountInfo.ProfileDetails? = null
        private set

    private val eventData = MutableLiveData<TutorialEvent>()
    val events: LiveData<TutorialEvent> = eventData

    init {
        viewModelScope.launch { adminInfo = familyRepository.getProfileDetails() }
    }

    fun changeMemberName(name: String) {
        state = state.copy(memberName = name)
    }

    fun changePictureUrl(newPictureUri: String) {
        state = state.copy(imageUri = Uri.parse(newPictureUri))
    }

    fun onEvent(event: TutorialEvent) {
        if (event is TutorialEvent.BitmapReady) state = state.copy(bitmap = event.holder.bitmap)
        eventData.postValue(event)
    }

    /** Draws the member's picture, if one was chosen, and reports it ready. */
    fun prepareBitmap() {
        val uri = state.imageUri ?: return
        val bitmap = context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) ?: return
        onEvent(TutorialEvent.BitmapReady(BitmapHolder(bitmap)))
    }
}
