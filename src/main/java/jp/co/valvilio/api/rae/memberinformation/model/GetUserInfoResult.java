/*
 * Abstract, Parcelable member profile result with names, contact details, address parts and
 * identifiers, implemented through @AutoParcelGson. Only the birth date may be null.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;

@AutoParcelGson
public abstract class GetUserInfoResult implements Parcelable {
    /**
     * Gender uses the same GenderType as the other result classes.
     */
    public abstract GenderType getGender();

    @Nullable
    public abstract LocalDate getBirthDay();

    public abstract String getFirstNameKatakana();

    public abstract String getLastNameKatakana();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract String getEmailAddress();

    public abstract String getMobileEmail();

    public abstract String getNickname();

    public abstract String getFullAddress();

    /**
     * This is the only numeric identifier here and is a long, while the open ID is kept as a
     * String.
     */
    public abstract long getEasyId();

    public abstract String getPrefecture();

    public abstract String getStreet();

    public abstract String getZip();

    public abstract String getCity();

    public abstract String getTelephoneNumber();

    public abstract String getMobileNumber();

    public abstract String getFaxNumber();

    public abstract String getOpenId();

    public abstract static class Builder {}
}
