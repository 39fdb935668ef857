// A place removed from the family's saved places.
package com.motorola.motoaccount.sdk.model

typealias OperationSuccess = placemodel.DeleteResult.Success
