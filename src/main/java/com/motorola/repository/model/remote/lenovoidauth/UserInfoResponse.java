/*
 * Immutable user profile made of first and last name, email, phone, a verification flag and an
 * avatar bitmap, all set once by the constructor. equals checks the six fields one by one and
 * stops at the first mismatch, while hashCode folds the same six fields in the same order.
 */
package com.motorola.repository.model.remote.lenovoidauth;

import android.graphics.Bitmap;

import java.util.Objects;

public final class UserInfoResponse {
    private final Bitmap avatar;
    private final String email;
    private final String firstName;
    private final boolean isAccountVerified;
    private final String lastName;
    private final String phone;
    
    /**
     * Arguments come in a different order from the field declarations (names, email, phone, flag,
     * avatar), so callers must pass them in this order.
     */
    public UserInfoResponse(String firstName, String lastName, String email, String phone, boolean isAccountVerified, Bitmap avatar) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.isAccountVerified = isAccountVerified;
        this.avatar = avatar;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfoResponse)) {
            return false;
        }
        UserInfoResponse userInfoResponse = (UserInfoResponse) other;
        if (!Objects.equals(this.firstName, userInfoResponse.firstName)) {
            return false;
        }
        if (!Objects.equals(this.lastName, userInfoResponse.lastName)) {
            return false;
        }
        if (!Objects.equals(this.email, userInfoResponse.email)) {
            return false;
        }
        if (!Objects.equals(this.phone, userInfoResponse.phone)) {
            return false;
        }
        if (this.isAccountVerified != userInfoResponse.isAccountVerified) {
            return false;
        }
        // Android's Bitmap leaves equals to Object, so two avatars match here only when they are
        // the same Bitmap instance, not merely the same pixels.
        return Objects.equals(this.avatar, userInfoResponse.avatar);
    }
    
    public final Bitmap getAvatar() {
        return this.avatar;
    }
    
    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }
    
    @Override
    public int hashCode() {
        int firstNameHash = this.firstName == null ? 0 : this.firstName.hashCode();
        firstNameHash *= 31;
        int lastNameHash = this.lastName == null ? 0 : this.lastName.hashCode();
        // Each step adds the next field's hash to the running total and then multiplies by 31;
        // nullable fields add 0 in place of a hash.
        firstNameHash = (firstNameHash + lastNameHash) * 31;
        int emailHash = this.email.hashCode();
        firstNameHash = (firstNameHash + emailHash) * 31;
        int phoneHash = this.phone == null ? 0 : this.phone.hashCode();
        firstNameHash = (firstNameHash + phoneHash) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping the verification
        // flag changes the result even when every string matches.
        int isVerifiedHash = Boolean.hashCode(this.isAccountVerified);
        firstNameHash = (firstNameHash + isVerifiedHash) * 31;
        int avatarHash = this.avatar == null ? 0 : this.avatar.hashCode();
        // The avatar hash comes last and is added without a further multiply by 31.
        return firstNameHash + avatarHash;
    }
    
    @Override
    public String toString() {
        return "UserInfoResponse(firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", phone=" + this.phone + ", isAccountVerified=" + this.isAccountVerified + ", avatar=" + this.avatar + ")";
    }
}
