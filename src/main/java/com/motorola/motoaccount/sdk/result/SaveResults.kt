// What saving a place gives, by the names the save-location screen checks: the places repository's results.
package com.motorola.motoaccount.sdk.result

import com.motorola.repository.repository.PlaceResult

typealias SaveSuccess = PlaceResult.Success
typealias SaveDuplicate = PlaceResult.AlreadyExists
