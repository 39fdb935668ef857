/*
 * Gives the distribution channel id the availability check sends instead of the SIM operator
 * (AuthenticationRepositoryImpl.getAvailability). Null or blank means "no channel".
 */
package com.motorola.repository.repository

interface SpaceMapper {
    fun channelId(): String?
}
