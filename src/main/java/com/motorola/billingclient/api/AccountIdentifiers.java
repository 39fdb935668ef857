/*
 * Routes Parcelable creation of account identifiers through one shared creator that forwards every
 * unparcel and array request to the MotoAccountIdentifiers creator, and also builds that
 * implementation straight from two identifier strings.
 */
package com.motorola.billingclient.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.motorola.billingclient.api.implementation.model.MotoAccountIdentifiers;

/** Specifies the account identifiers associated with a purchase. */
public interface AccountIdentifiers extends Parcelable, AccountIdentifiersProperties {

  CREATOR CREATOR_INSTANCE = CREATOR.INSTANCE;



  /** Creates instances by delegating to {@link MotoAccountIdentifiers}. */
  final class CREATOR implements Parcelable.Creator<AccountIdentifiers> {

    private final MotoAccountIdentifiers.CREATOR delegate = MotoAccountIdentifiers.CREATOR;

    static final CREATOR INSTANCE = new CREATOR();

    /**
     * The private constructor keeps INSTANCE the only creator.
     */
    private CREATOR() {}

    @Override
    public AccountIdentifiers createFromParcel(Parcel source) {
      return delegate.createFromParcel(source);
    }

    @Override
    public AccountIdentifiers[] newArray(int size) {
      return delegate.newArray(size);
    }

    /**
     * Builds the implementation directly, without reading a Parcel.
     */
    public final MotoAccountIdentifiers invoke(String obfuscatedProfileId, String obfuscatedAccountId) {
      return new MotoAccountIdentifiers(obfuscatedProfileId, obfuscatedAccountId);
    }
  };
}
