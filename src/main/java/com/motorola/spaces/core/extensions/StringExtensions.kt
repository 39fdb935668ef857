/*
 * Text helpers: clean gives a label's sort key, without accents and surrounding blanks.
 */
package com.motorola.spaces.core.extensions

import java.text.Normalizer

fun clean(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
        .trim()
