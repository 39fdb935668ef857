// Answer of the Lenovo ID user-key-info (profile) calls.
package com.lenovo.lsf.lenovoid.net

class UKIResult {
    var error: String? = null
    var username: String? = null
    var gender: String? = null
    var nickname: String? = null
    var address: String? = null
    var birthday: String? = null
    var url: String? = null
    var firstName: String? = null
    var lastName: String? = null
}
