// Held by the edit-place screen; it calls nothing on it.
package com.motorola.motoaccount.sdk.util

class FragmentHelper
