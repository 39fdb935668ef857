// A place the family saved: the screens and the places repository import it here; it is the repository model's Place.
package com.motorola.spaces.domain.model

typealias Place = com.motorola.repository.model.Place
