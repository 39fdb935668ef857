// The profile being edited: the member, the name typed and the picture chosen, kept until saved.
package hg

import android.graphics.Bitmap

class ProfileDraft {
    var memberId: Long = 0L
    var name: String = ""
    var photo: Bitmap? = null
}
