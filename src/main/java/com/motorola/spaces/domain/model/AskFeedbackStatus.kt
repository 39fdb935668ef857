/*
 * Lists feedback-request outcomes, each with an integer code; NOT_ASKED uses -1.
 */
package com.motorola.spaces.domain.model

enum class AskFeedbackStatus(val code: Int) {
    CANCELED(0),
    ASKED(1),
    ERROR(2),
    NOT_ASKED(-1),
}
