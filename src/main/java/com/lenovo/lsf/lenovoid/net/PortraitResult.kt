// Answer of the Lenovo ID portrait calls: error code, portrait version and url.
package com.lenovo.lsf.lenovoid.net

class PortraitResult {
    var error: String? = null
    var version: String? = null
    var url: String? = null
}
