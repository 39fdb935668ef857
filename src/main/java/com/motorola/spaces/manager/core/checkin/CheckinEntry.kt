// One counter the check-in publishes: its key and count.
package com.motorola.spaces.manager.core.checkin

class CheckinEntry(private val name: String, private val count: Any) {
    fun key(): String = name
    fun value(): Any = count
}
