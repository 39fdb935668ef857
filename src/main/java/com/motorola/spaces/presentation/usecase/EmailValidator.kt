/*
 * Holds mutable email-entry state (the text plus started and editing flags) and an enum of email
 * statuses.
 */
package com.motorola.spaces.presentation.usecase

class EmailValidator {
    var email: String = ""
    var started: Boolean = false
    var editing: Boolean = false

    enum class EmailStatus { NOT_STARTED, EDITING, EMAIL_BLANK, EMAIL_INVALID, EMAIL_VALID }
}
