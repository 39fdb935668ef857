/* The family map's bottom sheet names the address lookup by coordinates GeocoderUseCase. */
package com.motorola.spaces.presentation.usecase

typealias GeocoderUseCase = GetAddressByCoordinates
