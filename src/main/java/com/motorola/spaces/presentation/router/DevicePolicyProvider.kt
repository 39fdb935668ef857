/* Holds the context the launcher uses to reach the device policy service. */
package provider

import android.content.Context

class DevicePolicyProvider(@JvmField val context: Context)
