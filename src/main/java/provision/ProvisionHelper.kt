// Device-provisioning helper over the app's context; the send-invitation screen holds one.
package provision

import android.content.Context

class ProvisionHelper(val context: Context)
