/*
 * The running state of a space: the clock it counts time by, and stopping it.
 */
package com.motorola.spaces.domain.repository

interface SpaceStateRepository {

    fun currentTime(): Long

    fun setStopped()
}
