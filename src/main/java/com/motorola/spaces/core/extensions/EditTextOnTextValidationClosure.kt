/*
 * Shows the given error message on the field when the validator rejects the input, and clears it
 * when the input is accepted.
 */
package com.motorola.spaces.core.extensions

import androidx.appcompat.widget.AppCompatEditText

internal class EditTextOnTextValidationClosure(
    private val text: AppCompatEditText,
    private val validator: (input: String) -> Boolean,
    private val message: String
) : (String) -> Unit {
    override fun invoke(input: String) {
        text.error = if (validator(input)) null else message
    }
}
