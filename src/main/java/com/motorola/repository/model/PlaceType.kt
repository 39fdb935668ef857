// Kind of a saved place; the family hub sends its name.
package com.motorola.repository.model

enum class PlaceType {
    HOME,
    SCHOOL,
    WORK,
    OTHER,
}
