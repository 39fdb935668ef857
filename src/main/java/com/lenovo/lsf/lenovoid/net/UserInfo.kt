// Account data answered by the Lenovo ID server for a token or TGT.
package com.lenovo.lsf.lenovoid.net

class UserInfo {
    var error: String? = null
    var userId: String? = null
    var userName: String? = null
    var deviceID: String? = null
    var isVerified: Boolean = false
    var location: String? = null
    var bindAccount: BindAccountInfo? = null
}
