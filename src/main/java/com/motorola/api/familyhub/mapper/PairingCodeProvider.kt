// Gives the pairing token of the managed member being added, if one is pending.
package com.motorola.api.familyhub.mapper

fun interface PairingCodeProvider {
    fun get(): String?
}
