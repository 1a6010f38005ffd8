package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetCreditResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetCreditResult implements Parcelable {

    public abstract String getCardExp();
    public abstract String getCardName();
    public abstract String getCardNumber();
    public abstract String getCardOwner();

    public abstract static class Builder {
    }
}
