// Gives the invitation id of the managed member being added, if one is pending.
package com.motorola.api.familyhub.mapper

fun interface MemberIdProvider {
    fun get(): Long?
}
