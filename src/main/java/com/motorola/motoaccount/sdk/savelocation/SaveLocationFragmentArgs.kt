// Safe Args of the save-location screen: what the selected-place screen hands it.
package com.motorola.motoaccount.sdk.savelocation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.motorola.spaces.presentation.ui.places.model.SaveFragmentParameters

data class SaveLocationFragmentArgs(val parameters: SaveFragmentParameters) : NavArgs {

    /**
     * putSerializable makes SaveFragmentParameters a Serializable, stored under "parameters".
     */
    fun toBundle(): Bundle = Bundle().apply { putSerializable("parameters", parameters) }

    companion object {
        /**
         * A bundle without "parameters" makes the cast of null to the non-null type throw.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaveLocationFragmentArgs =
            SaveLocationFragmentArgs(bundle.getSerializable("parameters") as SaveFragmentParameters)
    }
}
