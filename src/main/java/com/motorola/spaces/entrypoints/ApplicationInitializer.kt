/*
 * Work the app runs once at launch; the Application calls initialize on every one Koin binds
 * under this type.
 */
package com.motorola.spaces.entrypoints

interface ApplicationInitializer {
    fun initialize()
}
