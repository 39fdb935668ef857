// Wraps the QR code bitmap handed to the pairing tutorial.
package events

import android.graphics.Bitmap

data class BitmapHolder(val bitmap: Bitmap)
