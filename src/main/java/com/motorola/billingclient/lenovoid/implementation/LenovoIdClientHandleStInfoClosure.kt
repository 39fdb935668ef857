/*
 * Presents an STInfo as a TokenResponse, returning its st as the token and its stTTL as the
 * token's time to live.
 */
package com.motorola.billingclient.lenovoid.implementation

import com.lenovo.lsf.lenovoid.STInfo
import com.motorola.billingclient.lenovoid.model.TokenResponse

class LenovoIdClientHandleStInfoClosure(private val stInfo: STInfo) : TokenResponse {
    override fun getLenovoIdToken(): String = stInfo.st

    override fun getTokenTTL(): String = stInfo.stTTL
}
