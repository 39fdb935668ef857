/*
 * The padding a view had before window insets were applied; the third argument of the inset
 * listeners in this package.
 */
package com.motorola.spaces.presentation.extensions

data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
