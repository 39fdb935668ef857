/*
 * Classifies a place as home, school or other, with no attached data.
 */
package com.motorola.spaces.domain.model

enum class PlaceType {
    OTHER,
    HOME,
    SCHOOL
}
