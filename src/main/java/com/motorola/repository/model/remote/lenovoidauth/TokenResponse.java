/*
 * Immutable holder for a token string and its time-to-live string, both set once by the
 * constructor; equals, hashCode and toString all use both fields, so two instances built from the
 * same pair compare and hash alike.
 */
package com.motorola.repository.model.remote.lenovoidauth;

import java.util.Objects;

public final class TokenResponse {
    private final String lenovoIdToken;
    private final String tokenTTL;
    
    public TokenResponse(String lenovoIdToken, String tokenTTL) {
        this.lenovoIdToken = lenovoIdToken;
        this.tokenTTL = tokenTTL;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenResponse)) {
            return false;
        }
        TokenResponse tokenResponse = (TokenResponse) other;
        if (!Objects.equals(this.lenovoIdToken, tokenResponse.lenovoIdToken)) {
            return false;
        }
        return Objects.equals(this.tokenTTL, tokenResponse.tokenTTL);
    }
    
    public final String getLenovoIdToken() {
        return this.lenovoIdToken;
    }
    
    @Override
    public int hashCode() {
        int result = this.lenovoIdToken.hashCode();
        // The token hash is scaled by 31 before the TTL hash is added, and a null TTL adds 0; for
        // example, a null TTL gives exactly the token hash times 31.
        return result * 31 + (this.tokenTTL == null ? 0 : this.tokenTTL.hashCode());
    }
    
    @Override
    public String toString() {
        return "TokenResponse(lenovoIdToken=" + this.lenovoIdToken + ", tokenTTL=" + this.tokenTTL + ")";
    }
}
