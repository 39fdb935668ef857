// What LenovoIDUpdateReceiver tells when Lenovo ID's profile, avatar or sign-in status changes.
package com.motorola.spaces.auth.lenovoid.receiver

interface LenovoIdService {
    fun refreshProfile()

    fun refreshAvatar()

    fun logout()
}
