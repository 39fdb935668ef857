/*
 * The provider contracts that screens and services depend on.
 */
package com.motorola.spaces.core.providers

interface Providers {

    /** Keeps the list of installed apps the user can pick from. */
    interface PackagesProvider {
        fun refreshApps()
    }
}
