package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetMailResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetMailResult implements Parcelable {

    public abstract String getEmailAddress();
    public abstract String getMobileEmail();

    public abstract static class Builder {
    }
}
