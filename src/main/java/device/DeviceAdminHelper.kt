// Device-admin and permission checks that FragmentExtensions asks a context for.
package device

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object DeviceAdminHelper {

    // True when one of this app's components is an active device admin.
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
        return manager?.activeAdmins?.any { it.packageName == context.packageName } == true
    }

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
