/*
 * Declares one callback that receives an access token string.
 */
package com.lenovo.lsf.lenovoid.userauth.method;

public interface IListener {
    public void onCallback(String accessToken);
}
