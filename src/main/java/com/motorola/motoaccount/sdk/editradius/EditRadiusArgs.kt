// Safe Args of the edit-radius screen: the address line it shows under the place's name.
package com.motorola.motoaccount.sdk.editradius

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditRadiusArgs(val address: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("address", address) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditRadiusArgs = EditRadiusArgs(bundle.getString("address") ?: "")
    }
}
