package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetOpenIdResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetOpenIdResult implements Parcelable {

    public abstract String getOpenId();

    public abstract static class Builder {
        public abstract Builder openId(String openId);
        public abstract GetOpenIdResult build();
    }
}
