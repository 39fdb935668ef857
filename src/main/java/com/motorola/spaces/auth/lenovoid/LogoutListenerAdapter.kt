// A logout listener handed to the billing client's Lenovo ID wrapper; equal for the same listener, so it can be removed.
package com.motorola.spaces.auth.lenovoid

import com.motorola.billingclient.lenovoid.listeners.LenovoIdLogoutListener

data class LogoutListenerAdapter(private val listener: LenovoIdLogoutListener) : LenovoIdLogoutListener {
    override fun onLogout() = listener.onLogout()
}
