// The member and device an add-member flow works on: a name, an optional picture and, when the
// member already exists, its device id. Parcelable so it can travel as a navigation argument.
package com.motorola.spaces.presentation.ui.addmember.common.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class NewMemberDevice(
    val name: String,
    val picture: Bitmap? = null,
    val deviceId: Long? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(picture, flags)
        dest.writeValue(deviceId)
    }

    companion object {
        val EMPTY = NewMemberDevice("")

        @JvmField
        val CREATOR = object : Parcelable.Creator<NewMemberDevice> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) = NewMemberDevice(
                source.readString().orEmpty(),
                source.readParcelable(Bitmap::class.java.classLoader),
                source.readValue(Long::class.java.classLoader) as Long?,
            )

            override fun newArray(size: Int) = arrayOfNulls<NewMemberDevice>(size)
        }
    }
}
