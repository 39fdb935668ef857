// State of a two-step (MFA) login in progress: codes from the server, account names, verifier id.
package com.lenovo.lsf.lenovoid.utility

class MFAData private constructor() {
    var preMFACode: String? = null
    var preTgtCode: String? = null
    var name: String? = null
    var userName: String? = null
    var UUID: String? = null

    fun clean() {
        preMFACode = null
        preTgtCode = null
        name = null
        userName = null
        UUID = null
    }

    companion object {
        private val instance = MFAData()

        @JvmStatic
        fun getInstance(): MFAData = instance
    }
}
