/*
 * Told when the chosen cloud server changes.
 */
package com.motorola.spaces.sharedprefs.datasource

interface ServerObserver {

    fun onServerChanged()
}
