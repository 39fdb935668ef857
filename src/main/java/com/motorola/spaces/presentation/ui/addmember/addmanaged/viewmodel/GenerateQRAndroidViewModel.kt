/*
 * Builds the QR screen for adding a managed member. When no text is passed in, it asks the
 * repository to create the member and builds a link from the returned data; otherwise it uses the
 * text it was given. Either text is then rendered into a QR bitmap. Results go out through private
 * LiveData holders, each exposed under a public name and, for loading and error, a second name.
 * configureScreen should run before pairing, or the request uses the name from
 * NewMemberDevice.EMPTY.
 */
package com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.presentation.ui.addmember.common.model.AddNewMemberDeviceError
import com.motorola.spaces.presentation.ui.addmember.common.model.NewMemberDevice
import db.ImageEncoder as ProfileSyncUseCase
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.core.extensions.dp
import qrcode.QRCodeGenerator as QrEncoder
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.launch
import java.nio.charset.Charset

class GenerateQRAndroidViewModel(
    private val memberRepository: FamilyRepository,
    private val pictureEncoder: ProfileSyncUseCase,
    private val linkGenerator: LinkGenerator,
) : ViewModel() {

    private val qrTextData = MutableLiveData<String>()
    private val qrBitmapData = MutableLiveData<Bitmap>()
    /**
     * Starts false, so observers see no spinner until a pairing run begins.
     */
    private val loadingData = MutableLiveData<Boolean>(false)
    private val errorData = MutableLiveData<AddNewMemberDeviceError>()

    /**
     * Stays EMPTY until configureScreen replaces it; addManagedMember reads its name and picture.
     */
    private var device = NewMemberDevice.EMPTY

    val qrText: MutableLiveData<String> = qrTextData
    val qrBitmap: MutableLiveData<Bitmap> = qrBitmapData
    val isLoading: MutableLiveData<Boolean> = loadingData
    val error: MutableLiveData<AddNewMemberDeviceError> = errorData

    // The names PairingQRCodeFragment reads these by. pairedResult holds the paired device's name once the child
    // device reports it has paired; nothing in this screen learns that yet.
    val loadingState: MutableLiveData<Boolean> = loadingData
    val errorState: MutableLiveData<AddNewMemberDeviceError> = errorData
    val pairedResult = MutableLiveData<String>()

    /** The new managed member's name (and picture, given as a content uri the screen does not read). */
    fun configureScreen(memberName: String, imageUriString: String?) {
        device = NewMemberDevice(memberName)
    }

    /**
     * Passing null always takes the repository path in addManagedMember.
     */
    fun startPairingProcess() = addManagedMember(null)

    fun addManagedMember(managedDeviceQrTextFromProvisioner: String?) {
        // viewModelScope cancels this work when the ViewModel is cleared, and it runs on the main
        // thread, so the direct .value writes below are allowed.
        viewModelScope.launch {
            // Once a bitmap exists, repeated calls return here before the repository is reached,
            // so no second member is created.
            if (qrBitmapData.value != null) {
                // a qrBitmap has already been generated
                return@launch
            }

            loadingData.value = true

            // Null or "" both mean there is no provisioner text, so the member is created
            // remotely; any other text goes straight to the QR.
            if (managedDeviceQrTextFromProvisioner.isNullOrEmpty()) {
                val response = memberRepository.createManagedMember(
                    name = device.name,
                    userid = null,
                    picture = pictureEncoder.encode(device.picture)
                )
                // ApiResultError maps to ERROR_GETTING_QR_CODE and a network error to
                // INTERNET_CONNECTION_ERROR. Anything else maps to UNKNOWN_ERROR, and each path
                // clears loading through showError.
                when (response) {
                    is ApiResult.Success -> {
                        // The cast assumes a Success here carries ManagedMemberData. linkGenerator
                        // turns that data and the name into the text to encode.
                        val data = response.response as ApiResponse.ManagedMemberData
                        generateQrCode(linkGenerator.generateLink(data, device.name))
                    }

                    is ApiResult.ApiResultError -> showError(AddNewMemberDeviceError.ERROR_GETTING_QR_CODE)
                    is ApiResult.ApiResultNetworkError -> showError(AddNewMemberDeviceError.INTERNET_CONNECTION_ERROR)
                    else -> showError(AddNewMemberDeviceError.UNKNOWN_ERROR)
                }
            } else {
                generateQrCode(managedDeviceQrTextFromProvisioner)
            }
        }
    }

    fun generateQrCode(qrCode: String) {
        // Empty text reports an error and leaves qrBitmap null, so a later addManagedMember call
        // is not blocked by the guard.
        if (qrCode.isNotEmpty()) {
            qrTextData.value = qrCode
            // Falls back to the plain text when encoding fails or gives a blank result
            val encodedText = try {
                // NO_WRAP gives one line with no newline, fit for a query parameter. For example,
                // "ab" encodes to "YWI=".
                Base64.encodeToString(
                    qrCode.toByteArray(Charset.defaultCharset()),
                    Base64.NO_WRAP
                )
            } catch (e: AssertionError) {
                Log.e("SP.Spaces", "Error encoding to base64!", e)
                null
            }?.takeIf { it.isNotBlank() } ?: qrCode

            // Renders a square bitmap using 324.dp for both width and height.
            val qr = QrEncoder.encode(
                "https://qrcode.example/index.html?qrcode=$encodedText",
                324.dp,
                324.dp
            )
            // Setting the bitmap is also what arms the early return in addManagedMember.
            qrBitmapData.value = qr
            loadingData.value = false

        } else {
            Log.e("SP.Spaces", "QRCode is empty")
            showError(AddNewMemberDeviceError.ERROR_GETTING_QR_CODE)
        }
    }

    /**
     * Clears loading before publishing the error, so the spinner is off by the time observers
     * react to it.
     */
    fun showError(error: AddNewMemberDeviceError) {
        loadingData.value = false
        errorData.value = error
    }

}
