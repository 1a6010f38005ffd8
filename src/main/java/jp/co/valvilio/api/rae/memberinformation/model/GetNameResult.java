package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetNameResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetNameResult implements Parcelable {

    public abstract String getFirstName();
    public abstract String getFirstNameKatakana();
    public abstract String getLastName();
    public abstract String getLastNameKatakana();
    public abstract String getNickname();

    public abstract static class Builder {
    }
}
