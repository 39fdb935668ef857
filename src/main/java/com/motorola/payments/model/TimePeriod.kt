package com.motorola.payments.model

/**
 * The possible subscription period unit in ISO 8601 format.
 */
enum class TimePeriod(val isoDuration: String) {

    /** Weekly period */
    WEEKLY("P1W"),

    /** Monthly period */
    MONTHLY("P1M"),

    /** HalfYearly period */
    HALF_YEARLY("P0.5Y"),

    /** Quarterly period */
    QUARTERLY("P3M"),

    /** Yearly period */
    YEARLY("P1Y")
}
