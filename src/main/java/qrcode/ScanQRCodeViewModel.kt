// The older add-member flow's QR code page: while the page is resumed it adds the member that the personalize page
// named as a managed member and draws the pairing QR code the child's device scans (the text GenerateQRAndroidViewModel
// links, as a plain QR code); a pause stops a request still running, and the next resume asks again.
package qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.core.extensions.dp
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel.LinkGenerator
import db.ImageEncoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stateholders.ScanQRCodeStateHolder

class ScanQRCodeViewModel(
    private val context: Context,
    private val familyRepository: FamilyRepository,
    private val imageEncoder: ImageEncoder,
    private val linkGenerator: LinkGenerator,
) : ViewModel(), ScanQRCodeStateHolder {

    private val qrCodeData = MutableLiveData<Bitmap>()
    override val qrCode: LiveData<Bitmap> = qrCodeData

    private var name = ""
    private var picture: Uri? = null
    private var job: Job? = null

    fun setMember(name: String, picture: Uri?) {
        this.name = name
        this.picture = picture
    }

    override fun resume() {
        if (qrCodeData.value != null || job?.isActive == true) return
        job = viewModelScope.launch {
            val bitmap = picture?.let { uri -> context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }
            val response = familyRepository.createManagedMember(name, null, imageEncoder.encode(bitmap))
            if (response is ApiResult.Success) {
                val text = linkGenerator.generateLink(response.response as APIResponse.ManagedMemberData, name)
                qrCodeData.value = QRCodeGenerator.encode(text, 324.dp, 324.dp)
            }
        }
    }

    override fun pause() {
        job?.cancel()
    }
}
