/*
 * Makes new random ids (session ids).
 */
package com.motorola.spaces.sharedprefs.datasource

import java.util.UUID

class UuidGenerator {

    fun generate(): String = UUID.randomUUID().toString()
}
