/*
 * Which gated features the cloud turns on for this family.
 */
package com.motorola.spaces.domain.model

data class GatingInfo(val iosSupervised: Boolean)
