// A third-party account bound to the Lenovo ID: its type and id.
package com.lenovo.lsf.lenovoid.net

class BindThirdInfo {
    var type: String? = null
    var tid: String? = null
}
