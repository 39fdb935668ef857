// Payload of a partial row update: tells the adapter to rebind only the check state.
package com.motorola.motoaccount.sdk.payload

object PayloadUtils {
    class Payload(val value: Any)

    fun create(value: Any): Payload = Payload(value)
}
