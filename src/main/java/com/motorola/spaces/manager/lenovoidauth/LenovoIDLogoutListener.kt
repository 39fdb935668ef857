// Told when the Lenovo ID account has signed out (LenovoIdClient2.addListener).
package com.motorola.spaces.manager.lenovoidauth

interface LenovoIDLogoutListener {
    fun onLenovoIDLogout()
}
