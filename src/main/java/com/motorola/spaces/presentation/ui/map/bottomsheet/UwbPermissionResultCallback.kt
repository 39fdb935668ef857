/*
 * After the UWB permission screen: starts locating the member chosen in the bottom sheet when it was
 * granted and the member's entry offers UWB, else shows the error.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.R
import kotlinx.coroutines.launch

class UwbPermissionResultCallback(
    private val fragment: BottomSheetMapFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val item = fragment.selectedItem
        if (result.resultCode == Activity.RESULT_OK && item != null && item.hasUwbFeature && item.uwbUUID != null) {
            fragment.viewModel.startConnection(item)
            fragment.viewModel.viewModelScope.launch(block = BottomSheetMapFragmentLaunchUwbConnectionClosure1x1(fragment))
        } else {
            fragment.showError(
                fragment.getString(R.string.uwb_common_error_title),
                fragment.getString(R.string.uwb_common_error_subtitle)
            )
        }
    }
}
