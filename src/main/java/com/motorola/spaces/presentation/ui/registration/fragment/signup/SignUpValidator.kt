/*
 * The six input rules SignUpFragment keeps in its validators array (the form's password rules).
 */
package com.motorola.spaces.presentation.ui.registration.fragment.signup

enum class SignUpValidator {
    MIN_LENGTH,
    UPPER_CASE,
    LOWER_CASE,
    DIGIT,
    SPECIAL_CHARACTER,
    PASSWORDS_MATCH
}
