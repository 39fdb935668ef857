/*
 * Immutable value holder for account credentials and identity: a required name plus a nullable
 * password, email, phone number and device hash. Equality, hashing and the text form all cover all
 * five fields, so two instances match only when every field matches, with null matching null. The
 * second constructor lets callers leave out trailing fields by flag bits, which it turns into
 * nulls before it delegates to the main constructor.
 */
package com.motorola.repository.model.remote.authentication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Account {
    private final String deviceHash;
    private final String email;
    private final String name;
    private final String password;
    private final Long phoneNumber;

    public Account(String name, String password, String email, Long phoneNumber, String deviceHash) {
        // Only name is checked here; the other four may be null, and every method below accepts
        // null for them.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.password = password;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.deviceHash = deviceHash;
    }

    /**
     * Each set bit in i replaces one argument with null: 2 for password, 4 for email, 8 for
     * phoneNumber and 16 for deviceHash. Name is always passed through, and the marker is never
     * read. For example, i = 6 keeps name, phoneNumber and deviceHash but nulls password and
     * email.
     */
    public Account(String name, String password, String email, Long phoneNumber, String deviceHash, int i, DefaultConstructorMarker marker) {
        this(name, (i & 2) != 0 ? null : password, (i & 4) != 0 ? null : email, (i & 8) != 0 ? null : phoneNumber, (i & 16) != 0 ? null : deviceHash);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        Account account = (Account) obj;
        return Intrinsics.areEqual(this.name, account.name) && Intrinsics.areEqual(this.password, account.password) && Intrinsics.areEqual(this.email, account.email) && Intrinsics.areEqual(this.phoneNumber, account.phoneNumber) && Intrinsics.areEqual(this.deviceHash, account.deviceHash);
    }

    public final String getDeviceHash() {
        return this.deviceHash;
    }

    public final String getName() { return this.name; }

    public final String getPassword() { return this.password; }

    public final String getEmail() { return this.email; }

    public final Long getPhoneNumber() { return this.phoneNumber; }

    @Override
    public int hashCode() {
        // Folds the five fields in equals order as h = h * 31 + fieldHash, with a null field
        // adding 0, so equal accounts always hash alike.
        int phoneNumberHash;
        int nameHash = this.name.hashCode() * 31;
        String password = this.password;
        int deviceHashCode = 0;
        int passwordHash = (nameHash + (password == null ? 0 : password.hashCode())) * 31;
        String email = this.email;
        int emailHash = (passwordHash + (email == null ? 0 : email.hashCode())) * 31;
        Long phoneNumber = this.phoneNumber;
        if (phoneNumber == null) {
            phoneNumberHash = 0;
        } else {
            phoneNumberHash = phoneNumber.hashCode();
        }
        int combined = (emailHash + phoneNumberHash) * 31;
        String deviceHash = this.deviceHash;
        if (deviceHash != null) {
            deviceHashCode = deviceHash.hashCode();
        }
        return combined + deviceHashCode;
    }

    @Override
    public String toString() {
        String name = this.name;
        String password = this.password;
        String email = this.email;
        Long phoneNumber = this.phoneNumber;
        String deviceHash = this.deviceHash;
        return "Account(name=" + name + ", password=" + password + ", email=" + email + ", phoneNumber=" + phoneNumber + ", deviceHash=" + deviceHash + ")";
    }
}
