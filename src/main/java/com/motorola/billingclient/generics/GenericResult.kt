package com.motorola.billingclient.generics

/**
 * Result of an operation: either a success value or a failure value.
 */
sealed interface GenericResult<out SuccessType, out FailureType> {
    data class Success<out SuccessType>(
        val success: SuccessType,
    ) : GenericResult<SuccessType, Nothing>

    data class Failure<out FailureType>(
        val failure: FailureType,
    ) : GenericResult<Nothing, FailureType>
}
