/*
 * Abstract, Parcelable basic profile result holding a nickname, a prefecture, a gender and a birth
 * date, with values supplied by its @AutoParcelGson implementation. The birth date is the only
 * accessor that may be null.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;

@AutoParcelGson
public abstract class GetBasicInfoResult implements Parcelable {

    public abstract String getNickname();

    public abstract String getPrefecture();

    @Nullable
    public abstract LocalDate getBirthDay();

    public abstract GenderType getGender();

    public abstract static class Builder {}

}
