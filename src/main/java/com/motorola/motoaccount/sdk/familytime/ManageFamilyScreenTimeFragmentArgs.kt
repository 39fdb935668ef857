// Safe Args of ManageFamilyScreenTimeFragment (written by hand; there is no generator here): the managed member,
// their name, when they were removed (0 while in the family) and whether they were.
package com.motorola.motoaccount.sdk.familytime

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageFamilyScreenTimeFragmentArgs(
    val userId: Long = -1L,
    val memberName: String? = null,
    val deletedOn: Long = 0L,
    val isDeleted: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("userId", userId)
        putString("memberName", memberName)
        putLong("deletedOn", deletedOn)
        putBoolean("isDeleted", isDeleted)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageFamilyScreenTimeFragmentArgs = ManageFamilyScreenTimeFragmentArgs(
            bundle.getLong("userId", -1L),
            bundle.getString("memberName"),
            bundle.getLong("deletedOn", 0L),
            bundle.getBoolean("isDeleted", false),
        )
    }
}
