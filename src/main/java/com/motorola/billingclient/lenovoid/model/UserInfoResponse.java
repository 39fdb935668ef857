/*
 * Describes a signed-in user's profile and builds one from two SDK objects. The static invoke
 * delegates to the Companion singleton, whose invoke returns an anonymous implementation that
 * keeps both objects and reads them on every getter call rather than copying values up front.
 * Avatar and names come from UkiInfo; email, phone and verification come from AccountInfo.
 */
package com.motorola.billingclient.lenovoid.model;

import android.graphics.Bitmap;

import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.UkiInfo;

import kotlin.jvm.internal.Intrinsics;

public interface UserInfoResponse {
    /**
     * Single shared Companion instance; the static invoke goes through it.
     */
    public static final Companion Factory = Companion.INSTANCE;

    static UserInfoResponse invoke(UkiInfo ukiInfo, AccountInfo accountInfo) {
        return Factory.invoke(ukiInfo, accountInfo);
    }

    Bitmap getAvatar();

    String getEmail();

    String getFirstName();

    String getLastName();

    String getPhone();

    boolean isAccountVerified();

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final UserInfoResponse invoke(UkiInfo ukiInfo, AccountInfo accountInfo) {
            Intrinsics.checkNotNullParameter(ukiInfo, "ukiInfo");
            Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
            // Both inputs are checked non-null above, so the getters can dereference them
            // directly.
            return new UserInfoResponse() {
                public String getEmail() {
                    // The email is the account's user name, checked non-null on each call; the
                    // other getters pass values through unchecked.
                    String userName = accountInfo.getUserName();
                    Intrinsics.checkNotNullExpressionValue(userName, "accountInfo.userName");
                    return userName;
                }

                public Bitmap getAvatar() {
                    return ukiInfo.getAvatar();
                }

                public String getFirstName() {
                    return ukiInfo.getFirstName();
                }

                public String getLastName() {
                    return ukiInfo.getLastName();
                }

                public String getPhone() {
                    return accountInfo.getPhoneNumber();
                }

                public boolean isAccountVerified() {
                    return accountInfo.isVerified();
                }
            };
        }
    }
}
