package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetTelephoneResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetTelephoneResult implements Parcelable {

    public abstract String getTelephoneNumber();
    public abstract String getMobileNumber();
    public abstract String getFaxNumber();

    public abstract static class Builder {
    }
}
