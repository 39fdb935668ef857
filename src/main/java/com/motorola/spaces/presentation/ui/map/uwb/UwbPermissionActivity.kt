/*
 * Asks for the UWB ranging permission and returns RESULT_OK when it is granted.
 */
package com.motorola.spaces.presentation.ui.map.uwb

import android.Manifest
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

class UwbPermissionActivity : ComponentActivity() {
    /**
     * Registered as a field because the launcher must exist before the activity starts. The
     * callback maps the answer to the result and closes the activity either way.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        setResult(if (granted) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UWB_RANGING is a runtime permission, so the answer may come without a dialog when it was
        // already decided.
        permissionLauncher.launch(Manifest.permission.UWB_RANGING)
    }
}
