// Safe Args of ManageFamilyMemberTimeFragment (written by hand; there is no generator here): the managed member,
// their name, the daily limit set now (minutes) and whether none was set before.
package familytime

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageFamilyMemberTimeArgs(
    val memberId: Long = -1L,
    val memberName: String? = null,
    val timeLimit: Long = 0L,
    val isNew: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("memberId", memberId)
        putString("memberName", memberName)
        putLong("timeLimit", timeLimit)
        putBoolean("isNew", isNew)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageFamilyMemberTimeArgs = ManageFamilyMemberTimeArgs(
            bundle.getLong("memberId", -1L),
            bundle.getString("memberName"),
            bundle.getLong("timeLimit", 0L),
            bundle.getBoolean("isNew", true),
        )
    }
}
