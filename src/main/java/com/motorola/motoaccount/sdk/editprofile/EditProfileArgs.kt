// Navigation arguments of the edit-profile screen (Safe Args form, written by hand).
package com.motorola.motoaccount.sdk.editprofile

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditProfileArgs(val familyMemberId: Long) : NavArgs {

    /**
     * Stored under the same key that fromBundle reads, so a round trip gives back an equal value.
     */
    fun toBundle(): Bundle = Bundle().apply { putLong("familyMemberId", familyMemberId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileArgs {
            // Sets the class loader before any read, as generated Safe Args classes do.
            bundle.classLoader = EditProfileArgs::class.java.classLoader
            // Requires the key because getLong alone would quietly return 0 when it is absent; a
            // missing key throws IllegalArgumentException.
            require(bundle.containsKey("familyMemberId")) { "Required argument \"familyMemberId\" is missing" }
            return EditProfileArgs(bundle.getLong("familyMemberId"))
        }
    }
}
