// A provisioned device's QR code: the drawn bitmap and the text it encodes.
package provisioning

import android.graphics.Bitmap

data class ProvisionedQRCode(val bitmap: Bitmap, val text: String)
