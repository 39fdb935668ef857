/*
 * Where the family map's bottom sheet reads the member it locates over UWB (name and picture):
 * the family repository.
 */
package com.motorola.repository.repository

typealias UwbRepository = com.motorola.spaces.domain.repository.FamilyRepository
