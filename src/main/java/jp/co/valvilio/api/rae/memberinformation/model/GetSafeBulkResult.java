/*
 * Abstract, Parcelable bundle of a member's profile, address, contact and account identifiers in
 * one result, with an @AutoParcelGson implementation supplying the values. It carries a full
 * address string alongside the separate address parts. The birth date is the only accessor that
 * may be null.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;

@AutoParcelGson
public abstract class GetSafeBulkResult implements Parcelable {

    public abstract GenderType getGender();
    @Nullable
    public abstract LocalDate getBirthDay();
    public abstract String getPrefecture();
    public abstract String getCity();
    public abstract String getZip();
    public abstract String getStreet();
    /**
     * Held as its own string alongside prefecture, city, zip and street. Nothing here builds it
     * from those parts.
     */
    public abstract String getFullAddress();
    public abstract String getCountryCode();
    public abstract String getFirstNameKatakana();
    public abstract String getLastNameKatakana();
    public abstract String getFirstName();
    public abstract String getLastName();
    public abstract String getEmailAddress();
    public abstract String getMobileEmail();
    public abstract String getTelephoneNumber();
    public abstract String getMobileNumber();
    public abstract String getFaxNumber();
    public abstract String getNickname();
    public abstract String getPointAccount();
    public abstract String getOpenId();

    public abstract static class Builder {}
}
